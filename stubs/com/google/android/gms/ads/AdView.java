// Stand-in for Google Mobile Ads' banner AdView (com.google.android.gms.ads): an empty view in which no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final AdRequest.Loader loader = new AdRequest.Loader();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        loader.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loader.load();
    }

    public void destroy() {
        loader.listener = null;
    }
}
