// Stand-in for the StartApp SDK, an ad service that is not rebuilt here: its ads show nothing.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void showAd() {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState) {
    }
}
