/*
 * List adapter that shows one row per player name, filling in each row's squad number from the
 * database. The name array is passed to the superclass and also kept here, and getView reads the
 * name at each position from it.
 */
package com.jallaza.football.manager.free;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

	public class playerAdapter extends ArrayAdapter<String> {
		private final Context context;
		private final String[] values;

		public playerAdapter(Context context, String[] values) {
			super(context, R.layout.player_row_layout, values);
			this.context = context;
			this.values = values;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row view is inflated on every call, and convertView is never reused.
			View rowView = inflater.inflate(R.layout.player_row_layout, parent,
					false);
			TextView nameTV = (TextView) rowView
					.findViewById(R.id.prTVsquadName);
			TextView squadTV = (TextView) rowView
					.findViewById(R.id.prTVsquadNum);
			nameTV.setText(values[position]);
			String s = values[position];

			// A database handler is opened for each row drawn. It looks up the squad number by
			// player name and is closed before the row is returned, so no connection stays open
			// between calls.
			DatabaseHandler db = new DatabaseHandler(context);
			squadTV.setText(db.getSquadNum(s));
			db.close();

			return rowView;
		}
	}
