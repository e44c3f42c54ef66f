package com.jallaza.football.manager.free;

import android.view.View;
import android.widget.AdapterView;

/**
 * Spinner listener for the game pickers; a choice needs no action of its own.
 */
public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
