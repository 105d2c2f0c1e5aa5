// Stand-in for the GappShot SDK, an ad service that is not rebuilt here: it has no interstitial to
// show, so the callback hears at once that it closed.
package com.gappshot.ads;

import android.content.Context;

public class GappShot {

    public interface CallbackResponse {
        void onClose(boolean closed);
    }

    public static void init(Context context, String appKey, String option1, String option2, String option3) {
    }

    public static void showInterstitial(CallbackResponse callback) {
        callback.onClose(false);
    }
}
