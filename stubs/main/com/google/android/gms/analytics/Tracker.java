// Stand-in for the Google Analytics SDK, which is not served here: it logs each hit with the screen
// (tag GoogleAnalytics) and sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i(GoogleAnalytics.TAG, hit + " on " + screenName);
    }
}
