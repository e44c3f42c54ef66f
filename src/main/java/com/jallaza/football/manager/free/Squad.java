/*
 * Plain record for one squad: a numeric id plus string number, name and member fields.
 * UpdateSquads builds it with the empty constructor and setters, and reads _squadName directly
 * when it renames or creates the squad's table.
 */
package com.jallaza.football.manager.free;

public class Squad {
    /**
     * Database id of the squad. It stays 0 unless it is set through a constructor or setID.
     */
    int _id;
    String _squadNum;
    String _squadName;
    String _squadMember;
     
    // Empty constructor
    public Squad(){
         
    }
    // constructor
    public Squad(int id, String squadNum, String squadName, String squadMember){
        this._id = id;
        this._squadNum = squadNum;
        this._squadName = squadName;
        this._squadMember = squadMember;
    }
     
    // constructor
    public Squad( String squadNum, String squadName, String squadMember){
        this._squadNum = squadNum;
        this._squadName = squadName;
        this._squadMember = squadMember;
    }
    // getting ID
    public int getID(){
        return this._id;
    }
     
    // setting id
    public void setID(int id){
        this._id = id;
    }
     
    // getting squad number
    public String getsquadNum(){
        return this._squadNum;
    }
     
    // setting squad number
    public void setsquadNum(String squadNum){
        this._squadNum = squadNum;
    }
     
    // getting squad name
    public String getsquadName(){
        return this._squadName;
    }
     
    // setting squad name
    public void setsquadName(String squadName){
        this._squadName = squadName;
    }
    
    // getting squad_member
    public String getsquadMember(){
        return this._squadMember;
    }
     
    // setting squad_member
    public void setsquadMember(String squadMember){
        this._squadMember = squadMember;
    }

}
