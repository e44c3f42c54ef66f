// Stand-in for Google Drive's MetadataBuffer: the Metadata a query or folder listing found.
package com.google.android.gms.drive;

import com.google.android.gms.common.data.DataBuffer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MetadataBuffer implements DataBuffer<Metadata> {
    private final List<Metadata> items;

    MetadataBuffer(List<Metadata> items) {
        this.items = new ArrayList<Metadata>(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Metadata get(int position) {
        return items.get(position);
    }

    @Override
    public void release() {
        items.clear();
    }

    @Override
    public Iterator<Metadata> iterator() {
        return items.iterator();
    }
}
