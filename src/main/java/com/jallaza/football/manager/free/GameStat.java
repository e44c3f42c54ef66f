package com.jallaza.football.manager.free;

/**
 * One named statistic with up to three string values. Callers parse the values, since nothing here
 * checks their format.
 */
public class GameStat {

    int _id;
    String _stat;
    String _val1;
    String _val2;
    String _val3;

    // Empty constructor
    public GameStat(){

    }
    // constructor
    public GameStat(int id, String stat, String val1, String val2, String val3){
        this._id = id;
        this._stat = stat;
        this._val1 = val1;
        this._val2 = val2;
        this._val3 = val3;
    }

    // constructor
    public GameStat(String stat, String val1, String val2, String val3){
        // This form leaves _id at 0 until setID is called.
        this._stat = stat;
        this._val1 = val1;
        this._val2 = val2;
        this._val3 = val3;
    }
    // getting ID
    public int getID(){
        return this._id;
    }

    // setting id
    public void setID(int id){
        this._id = id;
    }

    // getting stat
    public String getStat(){
        return this._stat;
    }

    // setting stat
    public void setStat(String s){
        this._stat = s;
    }

    // getting stat value1
    public String getVal1(){
        return this._val1;
    }

    // setting stat value1
    public void setVal1(String val1){
        this._val1 = val1;
    }

    // getting stat value2
    public String getVal2(){
        return this._val2;
    }

    // setting stat value2
    public void setVal2(String val2){
        this._val2 = val2;
    }
    // getting stat value3
    public String getVal3(){
        return this._val3;
    }

    // setting stat value3
    public void setVal3(String val3){
        this._val3 = val3;
    }

}
