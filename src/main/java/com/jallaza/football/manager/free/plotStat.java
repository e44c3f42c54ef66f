/*
 * Data holder for one plotted stat: an icon, a text label, a start point (x, y), an end point
 * (endX, endY) and the half it belongs to. Coordinates are stored exactly as given, with no range
 * checks, so their units and origin depend entirely on the caller.
 */
package com.jallaza.football.manager.free;

public class plotStat {

	int _id;
	String _icon;
	String _text;
	/**
	 * _x and _y mark the start point and _endX and _endY the end point; all four default to 0.
	 */
	int _x;
	int _y;
	int _endX;
	int _endY;
	String _half;
	
	//constructor
	
	public plotStat()
	{ 
		
	}
	
	public plotStat(int id, String icon, String text, int x, int y, int endX, int endY, String half)
	
	{ 
		this._id = id;
		this._icon = icon;
		this._text = text;
		this._x = x;
		this._y = y;
		this._endX = endX;
		this._endY = endY;
		this._half = half;
		
	}


	/**
	 * Same as the full constructor but leaves _id at 0, so it suits records that do not yet have
	 * an id.
	 */
	public plotStat(String icon, String text, int x, int y, int endX, int endY, String half)	
	{
		this._icon = icon;
		this._text = text;
		this._x = x;
		this._y = y;
		this._endX = endX;
		this._endY = endY;
		this._half = half;
		
	}
	
	
	public int getID()
	{ 
		return this._id;
	}
	
	public void setID(int id)
	{ 
		this._id = id;
	}
	
	
	public String getIcon()
	{ 
		return this._icon;
	}
	
	public void setIcon(String icon)
	{ 
		this._icon = icon;
	}
	
	public String getText()
	{ 
		return this._text;
	}
	
	public void setText(String text)
	{ 
		this._text = text;
	}
	
	
	public int getX()
	{ 
		return this._x;
	}
	
	public void setX(int x)
	{ 
		this._x = x;
	}
	
	
	public int getY()
	{ 
		return this._y;
	}
	
	public void setY(int y)
	{ 
		this._y = y;
	}
	
	/**
	 * The end point accessors use the names getendX, setendX, get_endY and set_endY exactly as
	 * written, so callers must match this mixed naming.
	 */
	public int getendX()
	{ 
		return this._endX;
	}
	
	public void setendX(int endX)
	{ 
		this._endX = endX;
	}
	public int get_endY()
	{ 
		return this._endY;
	}
	
	public void set_endY(int endY)
	{ 
		this._endY = endY;
	}
	
	
	
	public String getHalf()
	{ 
		return this._half;
	}
	
	public void setHalf(String half)
	{ 
		this._half = half;
	}


	
}
