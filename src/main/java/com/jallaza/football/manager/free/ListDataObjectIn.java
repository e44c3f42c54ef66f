/*
 * Holds one named statistic as separate home and away counts for each half, plus a combined total.
 * Each value is stored exactly as its setter receives it, and the total is not worked out from the
 * four counts here.
 */
package com.jallaza.football.manager.free;

public class ListDataObjectIn {

    String statName;
    int  homeStat1st;
    int  homeStat2nd;
    int  awayStat1st;
    int  awayStat2nd;
    /**
     * Zero until setHomePlusAwayStats is called, whatever the other four counts hold.
     */
    int  homePlusAwayStats;


    public String getStatName() {
        return statName;
    }

    public void setStatName(String statName) {
        this.statName = statName;
    }

    public int getHomeStat1st() {
        return homeStat1st;
    }

    public void setHomeStat1st(int homeStat1st) {
        this.homeStat1st = homeStat1st;
    }

    public int getHomeStat2nd() {
        return homeStat2nd;
    }

    public void setHomeStat2nd(int homeStat2nd) {
        this.homeStat2nd = homeStat2nd;
    }

    public int getAwayStat1st() {
        return awayStat1st;
    }

    public void setAwayStat1st(int awayStat1st) {
        this.awayStat1st = awayStat1st;
    }

    public int getAwayStat2nd() {
        return awayStat2nd;
    }

    public void setAwayStat2nd(int awayStat2nd) {
        this.awayStat2nd = awayStat2nd;
    }

    public int getHomePlusAwayStats() {
        return homePlusAwayStats;
    }

    public void setHomePlusAwayStats(int homePlusAwayStats) {
        this.homePlusAwayStats = homePlusAwayStats;
    }


}
