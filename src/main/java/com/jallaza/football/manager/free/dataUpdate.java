/*
 * Declares one method taking six match-event values as strings.
 */
package com.jallaza.football.manager.free;

public class dataUpdate {

	
	public void data_update(String game, String half, String time, String player, String event, String event_detail) 
	{
		
	}
}
