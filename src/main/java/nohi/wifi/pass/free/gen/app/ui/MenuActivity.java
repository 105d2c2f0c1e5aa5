/*
 * Start screen that shows a banner and an interstitial on entry, opens MainActivity from two views
 * and AoutActivity from the about icon, and puts a rating prompt in front of leaving. Ads come
 * from three SDKs initialized in onCreate. The StartApp instance kept in the static startAppAd is
 * the fallback whenever a Facebook interstitial fails, both here and in ResultActivity. Back
 * presses never run the default handling: the activity closes only through finish() calls made
 * from GappShot or Facebook ad callbacks. A SharedPreferences flag records that the user accepted
 * the rating prompt.
 */
package nohi.wifi.pass.free.gen.app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.gappshot.ads.GappShot;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import lib.widget.dialog.PromptDialog;
import nohi.wifi.pass.free.gen.app.R;

public class MenuActivity extends AppCompatActivity {
    /**
     * ResultActivity calls showAd() on this field when its own Facebook interstitial fails. It is
     * null until some MenuActivity.onCreate has run, and after that it holds the instance created
     * by the latest one.
     */
    public static StartAppAd startAppAd ;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    private Toolbar toolbar;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;
    private final String interstitialPlacementId = "YOUR_FB_MENU_INTERSTITIAL_PLACEMENT_ID";
    private final String bannerPlacementId = "YOUR_FB_MENU_BANNER_PLACEMENT_ID";
     private String startAppId="YOUR_STARTAPP_APP_ID";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialized here because the back-press and LATER paths call GappShot.showInterstitial
        // later on.
        GappShot.init(MenuActivity.this, "YOUR_GAPPSHOT_APP_KEY", "1", "0", "1");

        StartAppSDK.init(this, startAppId, true);

        setContentView(R.layout.activity_menu);

        toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(Color.WHITE);

        setSupportActionBar(toolbar);
        /*
        * Facebook Ads
        * */
        RelativeLayout adContainer = findViewById(R.id.adViewContainer);
        // The banner is added to the layout's container before loadAd, and onDestroy releases it.
        bannerAd = new AdView(this, bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        // Private preference file holding only the rating flag: "key" is set to "checked" once the
        // user taps OK in the rating dialog.
        preferences = getSharedPreferences("dialogue", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // Requests a Facebook interstitial that shows itself as soon as it loads and falls back to
        // startAppAd on error.
        loadInterstitialAd();

        /*
        * StartApp Ads
        * */
        startAppAd = new StartAppAd(this);
        StartAppAd.showSplash(this, savedInstanceState);

        // The container and the start button both lead to the same screen.
        findViewById(R.id.linear_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MenuActivity.this, MainActivity.class));
            }
        });

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MenuActivity.this, MainActivity.class));
            }
        });
        findViewById(R.id.img_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MenuActivity.this, AoutActivity.class));
            }
        });
    }

    /**
     * The listener shows the ad as soon as it loads, or shows the StartApp ad if the request
     * fails. Dismissal does nothing, so the user stays on this screen. Exceptions thrown while
     * building or loading the ad are only printed.
     */
    private void loadInterstitialAd() {
        /*
        * Facebook Ad
        * */
        try {
            interstitialAd = new InterstitialAd(this, interstitialPlacementId);
            interstitialAd.loadAd();
            interstitialAd.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    startAppAd.showAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    interstitialAd.show();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same request as loadInterstitialAd, but the activity ends with the ad. finish() runs when
     * the Facebook ad fails, after the StartApp fallback is shown, or when the user dismisses the
     * shown ad.
     */
    private void loadInterstitialAdAndFinish() {
        /*
         * Facebook Ad
         * */
        try {
            interstitialAd = new InterstitialAd(this, interstitialPlacementId);
            interstitialAd.loadAd();
            interstitialAd.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    startAppAd.showAd();
                   finish();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    interstitialAd.show();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    finish();
                }
            });
        }catch (Exception e){
            e.printStackTrace();

        }
    }
    /**
     * Prompt shown on back press until the flag is saved. OK opens the store page for this package
     * and records the flag. LATER saves nothing, so the prompt returns on the next back press, and
     * it leaves through the GappShot interstitial.
     */
    private void showRateDialog(){
        final PromptDialog dialog = new PromptDialog (this);
        dialog.setTitle(R.string.rate_title);
        dialog.setMessage(R.string.rate_mssg);
        dialog.setPositiveButton("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String url = "market://details?id=" + getApplication().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // The flag is saved even if no app handles the market URI. commit() writes
                // synchronously.
                preferencesEditor.putString("key", "checked");
                preferencesEditor.commit();
            }
        });
        dialog.setNegativeButton("LATER", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GappShot.showInterstitial(new GappShot.CallbackResponse() {
                    @Override
                    public void onClose(boolean closed) {
                        // Closing the GappShot ad starts the finishing Facebook interstitial and
                        // then finishes the activity directly, without waiting for that ad's
                        // callbacks.
                        loadInterstitialAdAndFinish();
                       finish();
                    }
                });
                dialog.dismiss();

            }
        });
        dialog.show();
    }
    @Override
    protected void onDestroy() {
        bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A missing key reads as "", so the first back press always shows the dialog. The value is
        // lower-cased before comparing, so any casing of "checked" counts.
        if (!preferences.getString("key", "").toLowerCase().equals("checked")) {
            showRateDialog();
        } else {
            // Once the rating was accepted, back goes straight to the GappShot interstitial and
            // then takes the same close path as LATER.
            GappShot.showInterstitial(new GappShot.CallbackResponse() {
                @Override
                public void onClose(boolean closed) {
                    loadInterstitialAdAndFinish();
                    finish();

                }
            });

        }
    }
}
