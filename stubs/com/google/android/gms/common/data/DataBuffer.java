// Stand-in for Google Play services' DataBuffer: a list of results that is read by index and
// released when done.
package com.google.android.gms.common.data;

public interface DataBuffer<T> extends Iterable<T> {
    int getCount();

    T get(int position);

    void release();
}
