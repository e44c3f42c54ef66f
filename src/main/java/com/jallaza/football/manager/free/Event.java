/*
 * A plain record for one match event. It holds the database row id, the game it belongs to, the
 * half, the time, the player, an event number and free-text detail, all kept as strings except the
 * id. Fields are package-private and read directly elsewhere: EditActivity filters on _half and
 * deletes by _id.
 */
package com.jallaza.football.manager.free;

public class Event {
   
    /**
     * Stays 0 when the object is built with the constructor that takes no id, until setID is
     * called.
     */
    int _id;
    String _game;
    /**
     * Compared as text, not as a number. EditActivity lists only events whose value is exactly "1"
     * or "2".
     */
    String _half;
    String _time;
    String _player;
    /**
     * Kept as a string, so no numeric order or range is enforced here.
     */
    String _event_number;
    String _event_detail;
     
    // Empty constructor
    public Event(){
         
    }
    // constructor
    public Event(int id, String game, String _half, String time, String player,
    		String _event_number, String event_detail ){
        this._id = id;
        this._game = game;
        this._half = _half;
        this._time = time;
        this._player = player;
        this._event_number = _event_number;
        this._event_detail = event_detail;
    }
     
    // constructor
    public Event(String game, String _half, String time, String player,
    		String _event_number, String event_detail ){
        this._game = game;
        this._half = _half;
        this._time = time;
        this._player = player;
        this._event_number = _event_number;
        this._event_detail = event_detail;
    }
    // getting ID
    public int getID(){
        return this._id;
    }
     
    // setting id
    public void setID(int id){
        this._id = id;
    }
     
    // getting game name
    public String getGame(){
        return this._game;
    }
     
    // setting game name
    public void setGame(String game){
        this._game = game;
    }
  
    // getting game half
    public String getHalf(){
        return this._half;
    }

    // setting game half
    public void setHalf(String half){
        this._half = half;
    }
   
    // getting game time
    public String getTime(){
        return this._time;
    }
 
    // setting game time
    public void setTime(String time){
        this._time = time;
    }
   
    // getting event player
    public String getPlayer(){
        return this._player;
    }
 
    // setting player
    public void setPlayer(String player){
        this._player = player;
    }
    
    // getting event number
    public String getEventNumber(){
        return this._event_number;
    }
 
    // setting event number
    public void setEventNumber(String event_number){
        this._event_number = event_number;
    }
    
    // getting event detail
    public String getEventDetail(){
        return this._event_detail;
    }
 
    // setting event detail
    public void setEventDetail(String event_detail){
        this._event_detail = event_detail;
    }
}
