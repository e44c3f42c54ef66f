package com.jallaza.football.manager.free;

/**
 * One player's place in a game's lineup: game, position, shirt number and name, all kept as
 * strings.
 */
public class Team {
    int _id;
    String _game;
    String _position;
    /**
     * Text before " : " in the rating list. Its first token is the key that ratings are stored
     * under.
     */
    String _shirt_number;
    String _player_name;
     
    // Empty constructor
    public Team(){
         
    }
    // constructor
    public Team(int id, String game, String position, String shirt_number, String player_name){
        this._id = id;
        this._game = game;
        this._position = position;
        this._shirt_number = shirt_number;
        this._player_name = player_name;
    }
     
    // constructor
    public Team( String game, String position, String shirt_number, String player_name){
        this._game = game;
        this._position = position;
        this._shirt_number = shirt_number;
        this._player_name = player_name;
    }
    // getting ID
    public int getID(){
        return this._id;
    }
     
    // setting id
    public void setID(int id){
        this._id = id;
    }
     
    // getting game
    public String getGame(){
        return this._game;
    }
     
    // setting game
    public void setGame(String game){
        this._game = game;
    }
     
    // getting position
    public String getPosition(){
        return this._position;
    }
     
    // setting position
    public void setPosition(String position){
        this._position = position;
    }
    
    // getting shirt number
    public String getPlayerShirtNum(){
        return this._shirt_number;
    }
     
    // setting shirt number
    public void setPlayerShirtNum(String shirtNum){
        this._shirt_number = shirtNum;
    }

  // getting player_name
  public String getPlayer_name(){
      return this._player_name;
  }
   
  // setting player_name
  public void setPlayer_name(String player_name){
      this._player_name = player_name;
  }
}
