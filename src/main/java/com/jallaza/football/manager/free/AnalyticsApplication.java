package com.jallaza.football.manager.free;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application class (named in the manifest). It holds the one Analytics Tracker that the
 * screens share.
 */
public class AnalyticsApplication extends Application {

    private static final String TRACKING_ID = "UA-00000000-1";

    private Tracker mTracker;

    /**
     * Makes the Tracker on first use; every later call returns the same one.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(TRACKING_ID);
        }
        return mTracker;
    }
}
