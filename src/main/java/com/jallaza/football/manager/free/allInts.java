/*
 * Plain data holder pairing a numeric id with two strings, one for the first half and one for the
 * second half. Values come in through the constructors or setters and go out through the getters,
 * with no checks or conversion.
 */
package com.jallaza.football.manager.free;

public class allInts {
	  
	int _id;
    String _first_half;
    String _second_half;


	
	//  constructor 
	public allInts()
	{
		
	}

	public allInts(int id, String first_half, String second_half)

	{
		this._id = id;
		this._first_half = first_half;
	    this._second_half = second_half;
	}
	
	/**
	 * Leaves _id at its default of 0, so callers must call setID if the id matters.
	 */
	public allInts(String first_half, String second_half)
	{
		this._first_half = first_half;
	    this._second_half = second_half;
	}
	
	public int getID(){
		return this._id;
	}
	
	public void setID(int id){
		this._id = id;
	}


	public String getFirstHalf(){
		return this._first_half;
	}
	
	public void setFirstHalf(String first_half){
		this._first_half = first_half;
	}
	
	
	public String getSecondHalf(){
		return this._second_half;
	}
	
	public void setSecondHalf(String second_half){
		this._second_half = second_half;
	}
	
}
