/*
 * Lists statistic rows for the report screen: each row shows a stat name, home and away values,
 * and two coloured bars. Rows are inflated from statdetail or recycled, with their views cached in
 * a ViewHolder stored as the row's tag. Bar colours come from static fields of ReportActivity,
 * which must hold the report's team colours before the list draws. A row tap hands the row
 * position back to the hosting ReportActivity.
 */
package com.jallaza.football.manager.free;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapterReports extends BaseAdapter implements View.OnClickListener {

	/*********** Declare Used Variables *********/
	private Activity activity;
	private ArrayList<statDetail> data;
	/**
	 * Static, so all instances share one inflater; each constructor overwrites it with one from
	 * the activity passed in.
	 */
	private static LayoutInflater inflater=null;
	public Resources res;
	/**
	 * Points at the statDetail being bound in the current getView call only.
	 */
	statDetail tempValues=null;
	int i=0;
	
	public CustomAdapterReports(Activity a, ArrayList<statDetail> d, Resources resLocal) {

		/********** Take passed values **********/
		activity = a;
		data=d;
		res = resLocal;
		/***********  Layout inflator to call external xml layout () ***********/
		inflater = ( LayoutInflater )activity.
													   getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	// An empty list still shows one "No Data" row
	public int getCount() {
		
		if(data.size()<=0)
			return 1;
		return data.size();
	}
	
	public Object getItem(int position) {
		// Hands back the position, not the statDetail; getItemId mirrors it.
		return position;
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	/********* Create a holder Class to contain inflated xml file elements *********/
	public static class ViewHolder{
		
		public TextView textname;
		public TextView texthome;
		public TextView textaway;

		/**
		 * Declared as inverseSeekBar to match the layout; setColour treats it as a plain
		 * ProgressBar.
		 */
		public inverseSeekBar homeBar;
		public ProgressBar awayBar;

    }
	
	/*********** Depends upon data size called for each row , Create each ListView row *****/
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi = convertView;
		
		
		ViewHolder holder;
		
		// With no recycled view, a row is inflated and its child views looked up once; otherwise
		// the cached holder is read back from the tag.
		if(convertView==null){
			
			/****** Inflate statdetail.xml file for each row *******/
			vi = inflater.inflate(R.layout.statdetail, parent, false);
			
			/****** View Holder Object to contain statdetail.xml file elements ******/
			holder = new ViewHolder();

			holder.textname = (TextView) vi.findViewById(R.id.statDetailNameTV);
			holder.texthome = (TextView) vi.findViewById(R.id.statDetailHomeTV);
			holder.textaway = (TextView) vi.findViewById(R.id.statDetailAwayTV);
			
			holder.homeBar = (inverseSeekBar)vi.findViewById(R.id.statDetailhomePB);
			holder.awayBar = (ProgressBar)vi.findViewById(R.id.statDetailAwayPB);


			/************  Store holder in the row view ************/
			vi.setTag( holder );
		}
		else 
			holder=(ViewHolder)vi.getTag();
		
		// Fills the lone placeholder row that getCount reports for an empty list, and clears any
		// listener left from a previous bind.
		if(data.size()<=0)
		{
			holder.textname.setText("No Data");
			holder.texthome.setText("");
			holder.textaway.setText("");
			holder.homeBar.setProgress(0);
			holder.awayBar.setProgress(0);
			vi.setOnClickListener(null);
		}
		else
		{
			/***** Get each Model object from Arraylist ********/
			tempValues=null;
			// Safe to index because, for a non-empty list, getCount limited positions to 0 through
			// data.size()-1.
			tempValues = ( statDetail ) data.get( position );

			/************  Set Model values in Holder elements ***********/

			holder.textname.setText( tempValues.getStatName() );
			holder.texthome.setText( tempValues.getHomeTV() );
			holder.textaway.setText( tempValues.getAwayTV() );




			// Home uses side 1 and away side 2, both scaled to the same stat maximum; for example,
			// max 20 with home 5 and away 15 fills 25% and 75%.
			setColour(holder.homeBar, 1, tempValues.getStatMax(), tempValues.getHomeProgress());
			setColour(holder.awayBar, 2, tempValues.getStatMax(), tempValues.getAwayProgress());
			
			
			
			/************* Set Listeners *************/
			vi.setLongClickable(true);
			// Each bind attaches a fresh listener holding this position, so recycled rows report
			// their current position.
			vi.setOnClickListener(new OnItemClickListener( position ));


		}
		return vi;
	}

	
	/**
	 * Builds a three-layer progress drawable: a grey background at full width, a secondary layer
	 * in the report's away colours, and a main layer coloured by side (1 home hint to home, 2 away
	 * to away hint, 3 home to home hint, other values grey).
	 */
	public static void setColour(ProgressBar progressBar, int side, int max, int value) 
	{

 
		int bgCol1  = 0xFFbfbbbb;
		int bgCol2  = 0xFFa6ada6;
		
		int fg1Col1 = 0xFFbfbbbb;
		int fg1Col2 = 0xFFa6ada6;
		
		int fg2Col1 = ReportActivity.repAwayColour;
		int fg2Col2 = ReportActivity.repAwayColourHint;
			
		if (side==1)
		{
			fg1Col1 = ReportActivity.repHomeColourHint;
			fg1Col2 = ReportActivity.repHomeColour;					
		}


		if (side==2)
		{
			fg1Col1 = ReportActivity.repAwayColour;
			fg1Col2 = ReportActivity.repAwayColourHint;					
		}

		if (side==3)
		{
			fg1Col1 = ReportActivity.repHomeColour;
			fg1Col2 = ReportActivity.repHomeColourHint;				
		}

			GradientDrawable.Orientation fgGradDirection = GradientDrawable.Orientation.TOP_BOTTOM;
			GradientDrawable.Orientation bgGradDirection = GradientDrawable.Orientation.TOP_BOTTOM;

			GradientDrawable bgGradDrawable = new GradientDrawable(bgGradDirection, new int[]{bgCol1, bgCol2});
			bgGradDrawable.setShape(GradientDrawable.RECTANGLE);
			bgGradDrawable.setCornerRadius(5);
			ClipDrawable bgclip = new ClipDrawable( bgGradDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
			// Level 10000 is the ClipDrawable maximum, so the background is never clipped.
			bgclip.setLevel(10000);

			GradientDrawable gradDrawableFG2 = new GradientDrawable(fgGradDirection, new int[]{fg2Col1, fg2Col2});
			gradDrawableFG2.mutate();
			gradDrawableFG2.setShape(GradientDrawable.RECTANGLE);  
			gradDrawableFG2.setCornerRadius(5);
			ClipDrawable clipFG2 = new ClipDrawable( gradDrawableFG2, Gravity.LEFT, ClipDrawable.HORIZONTAL);

			GradientDrawable gradDrawableFG1 = new GradientDrawable(fgGradDirection, new int[]{fg1Col1, fg1Col2});
			gradDrawableFG1.mutate();
			gradDrawableFG1.setShape(GradientDrawable.RECTANGLE);  
			gradDrawableFG1.setCornerRadius(5);
			ClipDrawable clipFG1 = new ClipDrawable( gradDrawableFG1, Gravity.LEFT, ClipDrawable.HORIZONTAL);

			Drawable[] progressDrawables = {bgclip, clipFG2, clipFG1};
			LayerDrawable progressLayerDrawable = new LayerDrawable(progressDrawables);
			// Layer ids let ProgressBar find the background, secondary and main progress layers;
			// array order puts main progress on top.
			progressLayerDrawable.setId(0, android.R.id.background);
			progressLayerDrawable.setId(1, android.R.id.secondaryProgress);
			progressLayerDrawable.setId(2, android.R.id.progress);

			// The new drawable takes over the old one's bounds so it draws at the right size
			// straight away.
			Rect bounds = progressBar.getProgressDrawable().getBounds();
			progressBar.setProgressDrawable(progressLayerDrawable);
			progressBar.getProgressDrawable().setBounds(bounds);
			


			// A set to the current value is ignored by ProgressBar, so progress first moves off
			// the target (0 via 1, any other value via 0) and the final set is always a change.
			if (value == 0)
				{
				progressBar.setProgress(1);
				}
				else
					{
				progressBar.setProgress(0);
					}
			// The new max goes in before the final progress, so value is clamped to it.
			progressBar.setMax(max);
			progressBar.setProgress(value);
			
			// Only side 3 fills the secondary layer, set to 100 on the current max.
			if (side ==3)
				progressBar.setSecondaryProgress(100);
			
			progressBar.invalidate();
		}
	
	
	@Override
	public void onClick(View v) {
		Log.v("CustomAdapter", "=====Row button clicked=====");

	}
	
	/***** Called on Click on Each Row Element *****/
	private class OnItemClickListener implements View.OnClickListener{		
		private int mPosition;
		
		OnItemClickListener(int position){
			mPosition = position;
		}
		
		@Override
		public void onClick(View arg0) {

			// A tap throws ClassCastException unless the adapter was created with a
			// ReportActivity.
			ReportActivity reportActivity = (ReportActivity)activity;

			reportActivity.onItemClick(mPosition);

		}

	}
}
