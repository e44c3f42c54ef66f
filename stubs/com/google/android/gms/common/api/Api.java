// Stand-in for Google Play services' Api: names a service that a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
