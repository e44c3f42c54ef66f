/*
 * Holds four string values from one spreadsheet row, with a getter and setter for each.
 */
package com.jallaza.football.manager.free;

/*
 * class to represent a row in the spreadsheet feed of a worksheet
 */
public class SheetRowData {
	String _tag1, _tag2, _tag3, _tag4;
	
	// Constructor
	public SheetRowData(){	}
	public SheetRowData(String tag1, String tag2, String tag3, String tag4){
		this._tag1 = tag1;
		this._tag2 = tag2;
		this._tag3 = tag3;
		this._tag4 = tag4;
	}


	/**
	 * Sets only the last three values and leaves _tag1 null until settag1 is called.
	 */
	public SheetRowData(String tag2, String tag3, String tag4){
		this._tag2 = tag2;
		this._tag3 = tag3;
		this._tag4 = tag4;
	}
	
	public String gettag1(){
		return this._tag1;
	}
	
	public void settag1(String tag1){
		this._tag1 = tag1;
	}
	
	public String gettag2(){
		return this._tag2;
	}
	
	public void settag2(String tag2){
		this._tag2 = tag2;
	}
	
	public String gettag3(){
		return this._tag3;
	}
	
	public void settag3(String tag3){
		this._tag3 = tag3;
	}

	public String gettag4(){
		return this._tag4;
	}
	
	public void settag4(String tag4){
		this._tag4 = tag4;
	}
}
