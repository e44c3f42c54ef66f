package com.jallaza.football.manager.free;

import android.view.View;
import android.widget.AdapterView;

/**
 * Spinner listener that EditActivity's and PlayersActivity's addListenerOnSpinnerItemSelection
 * attach (nothing calls either method); a selection needs no further work there.
 */
public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
