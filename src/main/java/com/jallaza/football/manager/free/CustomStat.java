/*
 * Carries a custom statistic tile: id, tile text, event text and tile colour string. The
 * three-argument constructor leaves _id at the int default of 0, and the empty constructor leaves
 * every field at its default (0 or null) until the setters fill them.
 */
package com.jallaza.football.manager.free;

public class CustomStat {

    int _id;
    String tileText;
    String eventText;
    String tileColour;

    public CustomStat(){}

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getTileText() {
        return tileText;
    }

    public void setTileText(String tileText) {
        this.tileText = tileText;
    }

    public String getEventText() {
        return eventText;
    }

    public void setEventText(String eventText) {
        this.eventText = eventText;
    }

    public String getTileColour() {
        return tileColour;
    }

    public void setTileColour(String tileColour) {
        this.tileColour = tileColour;
    }

    public CustomStat(int id, String tileText, String eventText, String tileColour)
    {
        this._id = id;
        this.tileText = tileText;
        this.eventText = eventText;
        this.tileColour = tileColour;

    }

    public CustomStat(String tileText, String eventText, String tileColour)
    {
        this.tileText = tileText;
        this.eventText = eventText;
        this.tileColour = tileColour;

    }

}
