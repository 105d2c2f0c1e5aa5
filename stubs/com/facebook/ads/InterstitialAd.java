// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: with no ad
// network, an interstitial never loads, and loadAd reports an error to the listener.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private AbstractAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * Posted to the main looper, so the listener set just after this call gets the error.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, new AdError());
                }
            }
        });
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    /**
     * Shows nothing here, unlike the SDK, which displays a loaded interstitial full screen.
     */
    public void show() {
    }
}
