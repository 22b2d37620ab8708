/*
 * Builds a new interstitial ad with the unit id MasterApp last saved from the server and starts
 * loading it; getInstance creates one shared instance on first use.
 */
package com.prinevia.masterapp.ad_manager;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.prinevia.masterapp.app.MasterApp;

/**
 * Loads the Google interstitial whose ad unit id the server sent.
 */
public class AdManager {
    private static AdManager instance;
    private InterstitialAd interstitialAd;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void createGoogleAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        // Reads the saved id, which stays at the preference default until saveKeywords has run.
        interstitialAd.setAdUnitId(MasterApp.getInstance().getInterstitialId());
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
