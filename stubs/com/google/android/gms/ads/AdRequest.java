// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads): an empty request built by its Builder.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    /** The only answer this stand-in gives: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /**
     * No ad service is reached: the failure goes on the main thread to the listener that the
     * holder has by then, so a listener set right after loadAd still hears it.
     */
    static void reportNoFill(final Holder holder) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = holder.listener();
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    interface Holder {
        AdListener listener();
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
