// Stand-in for the Google Mobile Ads SDK, which is not served here: an interstitial that counts as
// loaded once it is asked to load, logs when it is shown, and fetches and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Log.i("Admob", "interstitial shown: " + adUnitId);
    }
}
