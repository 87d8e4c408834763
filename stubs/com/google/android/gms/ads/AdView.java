// Stand-in for Google Mobile Ads' banner AdView (com.google.android.gms.ads): an empty view in which no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View implements AdRequest.Holder {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public void destroy() {
        listener = null;
    }
}
