/*
 * Holds a category name, null until set, and its subcategories list.
 */
package com.jallaza.football.manager.free;

import java.util.ArrayList;

public class Category {
    public String category_name = null;
    public ArrayList<SubCategory> subcategory_array = new ArrayList<SubCategory>();
}
