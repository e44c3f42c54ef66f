/*
 * Plain data holder for a plot icon: an id, an icon string and a text label, read and written only
 * through the getters and setters.
 */
package com.jallaza.football.manager.free;

public class plotIcon {
	int _id;
	String _icon;
	String _text;
	//Constructor
	public plotIcon(){
		
	}	
	public plotIcon(int id, String icon, String text){
		this._id = id;
		this._icon = icon;
		this._text = text;
	}
	/**
	 * Leaves _id at its default of 0 until setID is called.
	 */
	public plotIcon(String icon, String text){
		this._icon = icon;
		this._text = text;
	}
	public int getID(){
		return this._id;
	}
	public void setID(int id){
		this._id = id;
	}
	public String getIcon(){
		return this._icon;
	}
	public void setIcon(String icon){
		this._icon = icon;
	}
	public String getText(){
		return this._text;
	}
	public void setText(String text){
		this._text = text;
	}
	
}
