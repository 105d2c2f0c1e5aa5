// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: a banner
// view that shows nothing, since there is no ad network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Does nothing here, whereas the SDK's AdView requests a banner from the ad network.
     */
    public void loadAd() {
    }

    /** Frees the banner; this stand-in holds nothing to free. */
    public void destroy() {
    }
}
