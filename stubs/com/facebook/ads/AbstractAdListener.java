// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: a listener
// whose callbacks do nothing until overridden.
package com.facebook.ads;

public abstract class AbstractAdListener {

    public void onError(Ad ad, AdError adError) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }
}
