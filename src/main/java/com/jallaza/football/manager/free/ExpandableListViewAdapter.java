/*
 * Adapts a list of Category objects for an ExpandableListView. Each category is a group row
 * showing category_name. Each entry of its subcategory_array is a child row whose tick mirrors
 * that entry's selected flag. Rows are filled from the shared list on every bind, so changes the
 * activity makes to the list show after notifyDataSetChanged.
 */
package com.jallaza.football.manager.free;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each Category as a group and its SubCategory entries as ticked or unticked children.
 * The activity toggles the selected flags and calls notifyDataSetChanged.
 */
public class ExpandableListViewAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	/**
	 * Held by reference. The adapter reads it on every call and never changes it.
	 */
	private ArrayList<Category> categories;

	public ExpandableListViewAdapter(Context context, ExpandableListView listView,
			ArrayList<Category> categories) {
		inflater = LayoutInflater.from(context);
		this.categories = categories;
	}

	@Override
	public int getGroupCount() {
		return categories.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return categories.get(groupPosition).subcategory_array.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return categories.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return categories.get(groupPosition).subcategory_array.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, which is why hasStableIds reports false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as is. The root of this platform layout is a TextView, so
			// the cast below holds.
			convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		((TextView) convertView).setText(categories.get(groupPosition).category_name);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
		}
		SubCategory subcategory = categories.get(groupPosition).subcategory_array.get(childPosition);
		CheckedTextView text = (CheckedTextView) convertView;
		text.setText(subcategory.subcategory_name);
		// Set on every bind, since a recycled row keeps the tick of the child it last showed.
		text.setChecked(subcategory.selected);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets ExpandableListView deliver clicks on child rows.
		return true;
	}
}
