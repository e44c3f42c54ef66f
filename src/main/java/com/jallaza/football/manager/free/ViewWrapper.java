package com.jallaza.football.manager.free;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Holds the views of one RateListActivity row (layout player_rating), found once when the row is
 * inflated and kept in its tag.
 */
class ViewWrapper {
	View base;
	RatingBar rate = null;
	TextView label = null;

	ViewWrapper(View base) {
		this.base = base;
	}

	RatingBar getRatingBar() {
		if (rate == null) {
			rate = (RatingBar) base.findViewById(R.id.rate);
		}
		return (rate);
	}

	TextView getLabel() {
		if (label == null) {
			label = (TextView) base.findViewById(R.id.label);
		}
		return (label);
	}
}
