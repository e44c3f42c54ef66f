// Stand-in for App Indexing, which tells Google's index what a user views in the app. With no
// index here, start() and end() succeed while the client is connected and tell no one.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class AppIndex {
    public static final Api API = new Api("AppIndex.API");
    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }

    public static class AppIndexApi {

        public PendingResult<Status> start(GoogleApiClient client, Action action) {
            return new PendingResult<Status>(client.isConnected() ? Status.SUCCESS : Status.FAILURE);
        }

        public PendingResult<Status> end(GoogleApiClient client, Action action) {
            return new PendingResult<Status>(client.isConnected() ? Status.SUCCESS : Status.FAILURE);
        }
    }
}
