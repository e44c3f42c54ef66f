// Stand-in for Google Drive's DataBufferAdapter: a list adapter over the items of one or more
// DataBuffers (e.g. the MetadataBuffer of a folder listing).
package com.google.android.gms.drive.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.google.android.gms.common.data.DataBuffer;

import java.util.ArrayList;
import java.util.List;

public abstract class DataBufferAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<DataBuffer<T>> buffers = new ArrayList<DataBuffer<T>>();

    public DataBufferAdapter(Context context, int resource) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void append(DataBuffer<T> buffer) {
        buffers.add(buffer);
        notifyDataSetChanged();
    }

    // Releases the buffers it held, as the real adapter does.
    public void clear() {
        for (DataBuffer<T> buffer : buffers) {
            buffer.release();
        }
        buffers.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (DataBuffer<T> buffer : buffers) {
            count += buffer.getCount();
        }
        return count;
    }

    @Override
    public T getItem(int position) {
        for (DataBuffer<T> buffer : buffers) {
            if (position < buffer.getCount()) {
                return buffer.get(position);
            }
            position -= buffer.getCount();
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
