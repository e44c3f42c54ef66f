/*
 * Click listener storing an int from its constructor; both onClick methods are empty, so callers
 * override them.
 */
package com.jallaza.football.manager.free;

import android.view.View;

public class MyOnClickListener implements View.OnClickListener  {
	int myVariable;

	public MyOnClickListener( int myVariable){
	  this.myVariable = myVariable;
	}

	@Override
	public void onClick(View v) {

	}

	public void onClick(View view, int i) {

	}



}
