// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads): it never loads, so show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final AdRequest.Loader loader = new AdRequest.Loader();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        loader.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loader.load();
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
