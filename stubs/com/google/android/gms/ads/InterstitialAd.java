/* Stand-in for Google Mobile Ads, which no registry here serves: only the members this app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** Shows no ad: loading only logs the ad unit id under the tag "Ads". */
public class InterstitialAd {
    private String adUnitId;

    /**
     * The context is ignored here; the real class loads the ad with it.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "Loading interstitial " + adUnitId);
    }
}
