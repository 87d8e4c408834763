package com.syritro.delhimetroapp;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

/**
 * Toasts each ad event; screens subclass it to act on the events as well.
 */
public class ToastAdListener extends AdListener {
    private final Context mContext;

    public ToastAdListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAdLoaded() {
        Toast.makeText(mContext, "Ad loaded", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Toast.makeText(mContext, "Ad failed to load: " + errorCode, Toast.LENGTH_SHORT).show();
    }
}
