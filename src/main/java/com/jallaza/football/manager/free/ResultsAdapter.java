/*
 * Binds Google Drive file metadata to rows of the cust_drive_list layout, showing each file's
 * title, Drive ID and modified date. Items come from the DataBuffer that DataBufferAdapter holds.
 */
package com.jallaza.football.manager.free;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.widget.DataBufferAdapter;

/**
 * Adapter to bind a ResultList List of search results to a view.
 */
public class ResultsAdapter extends DataBufferAdapter<Metadata> {

  /**
   * Passes the row layout to the base adapter; getView inflates the same layout itself.
   */
  public ResultsAdapter(Context context) {
    super(context, R.layout.cust_drive_list);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Inflates a new row only when there is no view to recycle; a recycled row simply has its
    // three text fields overwritten.
    if (convertView == null) {
      convertView = View.inflate(getContext(), R.layout.cust_drive_list, null);
    }
    Metadata metadata = getItem(position);	
    
	TextView titleTextView = (TextView) convertView.findViewById(R.id.textFileName);
    titleTextView.setText(metadata.getTitle());
    TextView titleIDView = (TextView) convertView.findViewById(R.id.textDriveId);
    titleIDView.setText(metadata.getDriveId().toString());
    TextView dateTextView = (TextView) convertView.findViewById(R.id.textModDate);
    dateTextView.setText(metadata.getModifiedDate().toString());
    return convertView;
  }
}
