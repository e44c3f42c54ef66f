package com.jallaza.football.manager.free;

/**
 * One squad member. The three-argument constructor leaves _id at 0 until setID assigns it. Name,
 * initials and squad number stay null when the empty constructor is used.
 */
public class Player {
	
	//private variables
	int _id;
	String _name;
	String _initials;
	/**
	 * The squad number is held as text, not as a number.
	 */
	String _squadNo;
	
		
	// Empty constructor
	public Player(){
		
	}
	// constructor
	public Player(int id, String name, String _initials, String _squadNo){
		this._id = id;
		this._name = name;
		this._initials = _initials;
		this._squadNo = _squadNo;
	}
	
	// constructor
	public Player(String name, String _initials, String _squadNo){
		this._name = name;
		this._initials = _initials;
		this._squadNo = _squadNo;
	}
	// getting ID
	public int getID(){
		return this._id;
	}

	// setting id
	public void setID(int id){
		this._id = id;
	}

	// getting name
	public String getName(){
		return this._name;
	}

	// setting name
	public void setName(String name){
		this._name = name;
	}

	// getting initials
	public String getInitials(){
		return this._initials;
	}

	// setting initials
	public void setInitials(String initials){
		this._initials = initials;
	}
	// getting squad number
		public String getSquadNo(){
			return this._squadNo;
		}

		// setting squad number
		public void setSquadNo(String squadNo){
			this._squadNo = squadNo;
		}
		
}
