// Stand-in for the Google Mobile Ads SDK, which is not served here: an empty banner view of the size's
// height that logs its load and fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize size) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(size.heightDp * getResources().getDisplayMetrics().density)));
    }

    public void loadAd(AdRequest request) {
        Log.i("Admob", "banner loaded: " + adUnitId);
    }
}
