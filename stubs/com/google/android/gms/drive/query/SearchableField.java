// Stand-in for Google Drive's SearchableField: the Metadata fields a query can filter on.
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

public abstract class SearchableField<T> {
    public static final SearchableField<String> TITLE = new SearchableField<String>() {
        @Override
        public String valueOf(Metadata metadata) {
            return metadata.getTitle();
        }
    };

    public static final SearchableField<Boolean> TRASHED = new SearchableField<Boolean>() {
        @Override
        public Boolean valueOf(Metadata metadata) {
            return metadata.isTrashed();
        }
    };

    public abstract T valueOf(Metadata metadata);
}
