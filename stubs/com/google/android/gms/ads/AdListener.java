// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads): the ad events a screen can follow.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
