package com.jallaza.football.manager.free;

/**
 * One game's details. Every field except _id is a string, including date, time, score, team size
 * and colours, so callers parse them before doing arithmetic.
 */
public class Game {
   
    int _id;
    String _game_name;
    /**
     * _opposition may be null, and EditActivity shows "" in that case.
     */
    String _opposition;
    String _venue;
    String _date;
    String _time;
    String _weather;
    String _event_table;
    String _player_table;
    String _score;
    String _code;
    String _teamSize;
    String _homeColour;
    String _awayColour;
     
    // Empty constructor
    public Game(){
         
    }
    // constructor
    public Game(int id, String game_name, String opposition, String venue,
    		String date, String time, String weather, String event_table, String player_table,
    		String score, String code, String teamSize, String homeColour, String awayColour ){
        // Argument order puts weather between time and event_table.
        this._id = id;
        this._game_name = game_name;
        this._opposition = opposition;
        this._venue = venue;
        this._date = date;
        this._time = time;
        this._weather = weather;
        this._event_table = event_table;
        this._player_table = player_table;
        this._score = score;
        this._code = code;
        this._teamSize = teamSize;
        this._homeColour = homeColour;
        this._awayColour = awayColour;
    }
     
    // constructor
    public Game(String game_name, String opposition, String venue,
    		String date, String time, String event_table, String player_table,
    		String score, String code, String teamSize, String homeColour, String awayColour ){
        // The no-id form has no weather parameter, so _weather stays null and _id stays 0. Its
        // positional arguments differ from the full form by more than the leading id.
        this._game_name = game_name;
        this._opposition = opposition;
        this._venue = venue;
        this._date = date;
        this._time = time;
        this._event_table = event_table;
        this._player_table = player_table;
        this._score = score;
        this._code = code;
        this._teamSize = teamSize;
        this._homeColour = homeColour;
        this._awayColour = awayColour;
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
    public String getGameName(){
        return this._game_name;
    }
     
    // setting game name
    public void setGameName(String game_name){
        this._game_name = game_name;
    }
  
    // getting game opposition
    public String getOpposition(){
        return this._opposition;
    }

    // setting game opposition
    public void setOpposition(String opposition){
        this._opposition = opposition;
    }
   
    // getting game venue
    public String getVenue(){
        return this._venue;
    }
 
    // setting game venue
    public void setVenue(String venue){
        this._venue = venue;
    }

    // getting game date
    public String getDate(){
        return this._date;
    }

    // setting game date
    public void setDate(String date){
        this._date = date;
    }
    
    // getting game time
    public String getTime(){
        return this._time;
    }
 
    // setting game time
    public void setTime(String time){
        this._time = time;
    }

    // getting game weather
    public String getWeather(){
        return this._weather;
    }

    // setting game weather
    public void setWeather(String weather){
        this._weather = weather;
    }

    // getting game event table
    public String getEventTable(){
        return this._event_table;
    }

    // setting game event table
    public void setEventTable(String event_table){
        this._event_table = event_table;
    }

    // getting game player table
    public String getPlayerTable(){
        return this._player_table;
    }

    // setting game player table
    public void setPlayerTable(String player_table){
        this._player_table = player_table;
    }

    // getting game score
    public String getScore(){
        return this._score;
    }

    // setting game score
    public void setScore(String score){
        this._score = score;
    }

    // getting game code
    public String getCode(){
        return this._code;
    }

    // setting game code
    public void setCode(String code){
        this._code = code;
    }

    // getting team size
    public String getTeamSize(){
        return this._teamSize;
    }

    // setting team size
    public void setTeamSize(String teamSize){
        this._teamSize = teamSize;
    }

    // getting game home team colour
    public String getHomeColour(){
        return this._homeColour;
    }

    // setting home team colour
    public void setHomeColour(String homeColour){
        this._homeColour = homeColour;
    }

    // getting game away team colour
    public String getAwayColour(){
        return this._awayColour;
    }

    // setting away team colour
    public void setAwayColour(String awayColour){
        this._awayColour = awayColour;
    }

}
