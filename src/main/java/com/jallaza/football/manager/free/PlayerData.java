/*
 * Public-field holder: three strings, button, hint and num, plus an int, res.
 */
package com.jallaza.football.manager.free;

public class PlayerData {
	public String button, hint, num;
	public int res;
}
