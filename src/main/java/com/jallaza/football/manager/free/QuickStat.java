package com.jallaza.football.manager.free;

/**
 * One row of a stat table: a label plus two values, all kept as strings and shown as they are. The
 * fields are public because QuickStatAdapter reads them directly.
 */
public class QuickStat {
	
	//private variables
	public String _stat;
	public String _first;
	public String _second;
	

	// Empty constructor
	public QuickStat(){
		
	}
	// constructor
	public QuickStat( String stat, String first, String second){
		this._stat = stat;
		this._first = first;
		this._second = second;
	}
	
	
	// getting stat

	public String getStat(){
		return this._stat;
	}

	// setting stat
	public void setStat(String stat){
		this._stat = stat;
	}

	// getting first value
	public String getFirst(){
		return this._first;
	}

	// setting first value
	public void setFirst(String first){
		this._first = first;
	}
	

	// getting second value
	public String getSecond(){
		return this._second;
	}

	// setting second value
	public void setSecond(String second){
		this._second = second;
	}
	
}
