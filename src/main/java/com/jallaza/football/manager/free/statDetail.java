/*
 * Holds one row of a home-versus-away stat comparison: a stat name, a maximum value, home and away
 * progress numbers and home and away display strings.
 */
package com.jallaza.football.manager.free;

public class statDetail {
	
	/**
	 * Every field starts as an empty string or 0, so the getters return null only if a setter was
	 * passed null.
	 */
	private String statName = "";
	private int statMax = 0;
	private int homeProgress = 0;
	private int awayProgress = 0;
	private String homeTV = "";
	private String awayTV = "";
	
	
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
	public int getHomeProgress() {
		return homeProgress;
	}
	public void setHomeProgress(int homeProgress) {
		this.homeProgress = homeProgress;
	}
	public int getAwayProgress() {
		return awayProgress;
	}
	public void setAwayProgress(int awayProgress) {
		this.awayProgress = awayProgress;
	}
	public String getHomeTV() {
		return homeTV;
	}
	public void setHomeTV(String homeTV) {
		this.homeTV = homeTV;
	}
	public String getAwayTV() {
		return awayTV;
	}
	public void setAwayTV(String awayTV) {
		this.awayTV = awayTV;
	}
	
}
