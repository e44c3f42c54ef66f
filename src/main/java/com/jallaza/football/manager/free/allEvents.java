/*
 * Plain data holder for an event record: a numeric id plus an event number and event name kept as
 * strings. It has no logic; values are only set through the constructors or setters and read back
 * through the getters.
 */
package com.jallaza.football.manager.free;

public class allEvents {

	int _id;
	String _event_number;
    String _event_name;


	//  constructor 
	public allEvents()
	{
		
	}

	public allEvents(int id, String event_number, String event_name)

	{
		this._id = id;
		this._event_number = event_number;
	    this._event_name = event_name;
	}
	
	/**
	 * The game argument is never stored, and _id keeps its default of 0 until setID is called.
	 */
	public allEvents(String game, String event_number, String event_name)
	{
		this._event_number = event_number;
	    this._event_name = event_name;
	}
	
	public int getID(){
		return this._id;
	}
	
	public void setID(int id){
		this._id = id;
	}

	public String getEventNumber(){
		return this._event_number;
	}
	
	public void setEventNumber(String event_number){
		this._event_number = event_number;
	}
	
	
	public String getEventName(){
		return this._event_name;
	}
	
	public void setEventName(String event_name){
		this._event_name = event_name;
	}
	
}
