// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads): an empty request built by its Builder.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    /** The only answer this stand-in gives: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /**
     * What AdView and InterstitialAd share: no ad service is reached, so a load reports its failure
     * on the main thread to the listener set by then, a listener set right after loadAd included.
     */
    static class Loader {
        AdListener listener;

        void load() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                    }
                }
            });
        }
    }
}
