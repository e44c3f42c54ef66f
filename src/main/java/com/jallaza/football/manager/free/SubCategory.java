package com.jallaza.football.manager.free;

/**
 * A named entry with a selection flag. It starts with a null name and unselected.
 */
public class SubCategory {
	public SubCategory(){
		
	}

	public String subcategory_name = null;
	public boolean selected = false;
}
