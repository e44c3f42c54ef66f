// Stand-in for Google Drive's Filters: builds the filters of a Query.
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

/**
 * Filters here test Metadata in Java; Drive's own are evaluated by its service.
 */
public final class Filters {
    private Filters() {
    }

    public static <T> Filter eq(final SearchableField<T> field, final T value) {
        return new Filter() {
            @Override
            public boolean matches(Metadata metadata) {
                return value.equals(field.valueOf(metadata));
            }
        };
    }

    public static Filter and(final Filter... filters) {
        return new Filter() {
            @Override
            public boolean matches(Metadata metadata) {
                for (Filter filter : filters) {
                    if (!filter.matches(metadata)) {
                        return false;
                    }
                }
                return true;
            }
        };
    }
}
