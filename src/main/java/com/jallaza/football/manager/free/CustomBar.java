/*
 * Holds one bar's number, home and away strings, and an enabled flag, each read and written
 * through plain getters and setters.
 */
package com.jallaza.football.manager.free;

public class CustomBar {

    int barNum;
    String homeBar;
    String awayBar;
    boolean enabled;

    public int getBarNum() {
        return barNum;
    }

    public void setBarNum(int barNum) {
        this.barNum = barNum;
    }

    public String getHomeBar() {
        return homeBar;
    }

    public void setHomeBar(String homeBar) {
        this.homeBar = homeBar;
    }

    public String getAwayBar() {
        return awayBar;
    }

    public void setAwayBar(String awayBar) {
        this.awayBar = awayBar;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
