// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads): it never loads, so show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd implements AdRequest.Holder {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public AdListener listener() {
        return listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.reportNoFill(this);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
