/*
 * Fills a list view with QuickStat rows, putting each stat name and its first and second values
 * into three text views. Each row layout is inflated once and then reused, and a holder stored in
 * the view's tag keeps the text views so they are looked up by id only at inflation.
 */
package com.jallaza.football.manager.free;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class QuickStatAdapter extends ArrayAdapter<QuickStat>{
    /**
     * Must be an Activity, because getView casts it to get a layout inflater.
     */
    Context context; 
    int layoutResourceId;    
    ArrayList<QuickStat> data;
    
    public QuickStatAdapter(Context context, int layoutResourceId, ArrayList<QuickStat> data){
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View row = convertView;
        QuickStatHolder holder;
        // A null convertView means there is no row to reuse. The layout is inflated without
        // attaching to parent, since the list view attaches rows itself, and its text views are
        // cached in a holder set as the tag.
        if(row == null){
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false );
            holder = new QuickStatHolder();
            holder.statName = (TextView)row.findViewById(R.id.quickstatName);
            holder.statFirst = (TextView)row.findViewById(R.id.quickstatFirst);
            holder.statSecond = (TextView)row.findViewById(R.id.quickstatSecond);
            row.setTag(holder);
        }
        else{
            // A reused row already carries its holder, so only the text is changed below.
            holder = (QuickStatHolder)row.getTag();
        }
        
        // All three texts are set on every call, so a reused row never keeps text from its
        // previous position.
        QuickStat quickstat = data.get(position);
        holder.statName.setText(quickstat._stat);
        holder.statFirst.setText(quickstat._first);
        holder.statSecond.setText(quickstat._second);
        return row;
    }
    
    static class QuickStatHolder{
        TextView statName;
        TextView statFirst;
        TextView statSecond;
    }
    
    
}
