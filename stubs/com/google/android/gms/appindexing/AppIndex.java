// Stand-in for App Indexing, which tells Google's index what a user views in the app. With no
// index here, it keeps the actions that are under way, which start() adds and end() removes.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class AppIndex {
    public static final Api API = new Api("AppIndex.API");
    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }

    public static class AppIndexApi {
        private final List<String> started = new ArrayList<String>();

        public PendingResult<Status> start(GoogleApiClient client, Action action) {
            if (!client.isConnected()) {
                return new PendingResult<Status>(Status.FAILURE);
            }
            started.add(action.getTitle());
            return new PendingResult<Status>(Status.SUCCESS);
        }

        public PendingResult<Status> end(GoogleApiClient client, Action action) {
            boolean ended = client.isConnected() && started.remove(action.getTitle());
            return new PendingResult<Status>(ended ? Status.SUCCESS : Status.FAILURE);
        }

        public List<String> getStarted() {
            return started;
        }
    }
}
