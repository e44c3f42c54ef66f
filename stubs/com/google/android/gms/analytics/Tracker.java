// Stand-in for Google Analytics' Tracker. With no Analytics service here, it sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    public Tracker(String trackingId) {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
