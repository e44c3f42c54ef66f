/*
 * Holds one named statistic as a home value, an away value and a maximum. Each is set and read on
 * its own, with no check that the home or away value stays within the maximum.
 */
package com.jallaza.football.manager.free;

public class ListDataObjectOut {

    String statName;
    int statMax;
    int statHome;
    int statAway;

    public String getStatName() {
        return statName;
    }

    public void setStatName(String statName) {
        this.statName = statName;
    }

    public int getStatMax() {
        return statMax;
    }

    public void setStatMax(int statMax) {
        this.statMax = statMax;
    }

    public int getStatHome() {
        return statHome;
    }

    public void setStatHome(int statHome) {
        this.statHome = statHome;
    }

    public int getStatAway() {
        return statAway;
    }

    public void setStatAway(int statAway) {
        this.statAway = statAway;
    }

}
