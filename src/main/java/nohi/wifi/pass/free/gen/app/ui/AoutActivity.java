/*
 * About screen with a toolbar, a banner ad and a rate button that opens the app's store page
 * through a market URI. An interstitial is requested as soon as the screen is created and shown
 * once it loads; if loading fails, MenuActivity's static startAppAd is shown instead. A back press
 * starts a second interstitial request, whose listener finishes the activity when the ad is
 * dismissed or fails.
 */
package nohi.wifi.pass.free.gen.app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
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

import nohi.wifi.pass.free.gen.app.R;

public class AoutActivity extends AppCompatActivity{

	private Toolbar toolbar;
	private AdView adView;
	private InterstitialAd interstitialAd;
	private final String interstitialPlacementId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
	private final String bannerPlacementId = "YOUR_BANNER_PLACEMENT_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// Requested before setContentView; nothing in its flow touches the layout.
		loadInterstitialAd();
		setContentView(R.layout.activity_aout);

		toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.about);
		toolbar.setTitleTextColor(Color.WHITE);
		setSupportActionBar(toolbar);

		RelativeLayout adContainer = findViewById(R.id.adViewContainer);
		adView = new AdView(this, bannerPlacementId, AdSize.BANNER_HEIGHT_50);
		adContainer.addView(adView);
		adView.loadAd();

		findViewById(R.id.btn_rate).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				String str = "market://details?id=" + getApplication().getPackageName();
				Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
				// Without an app that handles the market URI, the ActivityNotFoundException is
				// caught and only logged, so the tap does nothing.
				try {
					startActivity(rateIntent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		});

	}

	private void loadInterstitialAd(){
		try{
			interstitialAd = new InterstitialAd(this, interstitialPlacementId);
			interstitialAd.loadAd();

			interstitialAd.setAdListener(new AbstractAdListener(){
				@Override
				public void onError(Ad ad, AdError adError){
					super.onError(ad, adError);
					MenuActivity.startAppAd.showAd();
				}

				@Override
				public void onAdLoaded(Ad ad){
					super.onAdLoaded(ad);
					interstitialAd.show();
				}

				@Override
				public void onInterstitialDismissed(Ad ad){
					super.onInterstitialDismissed(ad);
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Same request as loadInterstitialAd, but both the error path and the dismiss path call
	 * finish, so the activity closes once the ad is gone or fails to load.
	 */
	private void loadInterstitialAdAndFinish(){
		try{
			interstitialAd = new InterstitialAd(this, interstitialPlacementId);
			interstitialAd.loadAd();

			interstitialAd.setAdListener(new AbstractAdListener(){
				@Override
				public void onError(Ad ad, AdError adError){
					super.onError(ad, adError);
					MenuActivity.startAppAd.showAd();
					finish();
				}

				@Override
				public void onAdLoaded(Ad ad){
					super.onAdLoaded(ad);
					interstitialAd.show();
				}

				@Override
				public void onInterstitialDismissed(Ad ad){
					super.onInterstitialDismissed(ad);
					finish();
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy(){
		// Releases the banner created in onCreate.
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed(){
		loadInterstitialAdAndFinish();
		finish();
	}
}
