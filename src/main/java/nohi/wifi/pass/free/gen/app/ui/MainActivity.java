/*
 * Main screen that lists nearby Wi-Fi networks and opens ResultActivity for a tapped one,
 * recording it in the static selectedNetwork. onCreate binds views, sets up ads and shows a rating
 * prompt until it is accepted. It then fills the list by one of three paths: an immediate scan
 * when coarse location is granted or the platform is below Android 6.0, a scan in
 * onRequestPermissionsResult after a grant, or a scan from a polling Runnable once a location
 * provider turns on. These paths share wifiList, adapter and handler, and onDestroy drops pending
 * handler work.
 */
package nohi.wifi.pass.free.gen.app.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;

import lib.widget.dialog.PromptDialog;

import nohi.wifi.pass.free.gen.app.R;
import nohi.wifi.pass.free.gen.app.adapter.WifiListAdapter;
import nohi.wifi.pass.free.gen.app.scan.NetworkClickListener;
import nohi.wifi.pass.free.gen.app.scan.WifiNetwork;
import nohi.wifi.pass.free.gen.app.scan.WifiScanner;

public class MainActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; the binder assigns these package-private fields
     * directly, so they are null before that call.
     */
    @Bind(R.id.rv) RecyclerView listView;
    /**
     * Stays null until a scan path sets it. onCreate and onRequestPermissionsResult create it only
     * for a non-empty list, while the polling Runnable creates it for any result.
     */
    private WifiListAdapter adapter;

    private WifiScanner scanner;
    /**
     * Still null after onCreate when location permission had to be requested; each rescan replaces
     * the whole list rather than changing it.
     */
    private ArrayList<WifiNetwork> wifiList;

    public static WifiNetwork selectedNetwork;

    @Bind(R.id.text_no_location_on)
    TextView textNoLocation;

    @Bind(R.id.button_location)
    Button locationButton;

    /**
     * The "dialogue" file holds "checked" under "key" once the user accepts the rate prompt.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private AdView adView;
    final Handler handler = new Handler();
    /**
     * Poll interval in milliseconds: the first check runs 3000 ms after onCreate posts it, then
     * every 3000 ms until a provider is on.
     */
    private int refreshDelay = 3000;
    LocationManager locationManager;
    /**
     * Both flags start false, so a provider check that throws counts as disabled.
     */
    boolean gpsEnabled = false;
    boolean networkEnabled = false;

    private InterstitialAd interstitialAd;
    private final String interstitialPlacementId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    private final String bannerPlacementId = "YOUR_BANNER_PLACEMENT_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadInterstitialAd();
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        RelativeLayout adContainer = findViewById(R.id.adViewContainer);
        adView = new AdView(this, bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();


        prefs = getSharedPreferences("dialogue", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // The stored value is lowercased before the comparison, so "Checked" also counts and a
        // missing value shows the prompt. When the prompt is skipped, a second interstitial
        // request replaces the one started above.
        if (!prefs.getString("key", "").toLowerCase().equals("checked")) {
            showRateDialog();
        }else
            loadInterstitialAd();


        scanner = new WifiScanner(this);

        listView.setLayoutManager(new LinearLayoutManager(this));
        // Taps are detected on the whole RecyclerView through NetworkClickListener, whichever path
        // fills the list. The handler reads wifiList at tap time.
        listView.addOnItemTouchListener(
                new NetworkClickListener(MainActivity.this, new NetworkClickListener.OnItemClickListener() {
                    public void onItemClick(View view, int position) {

                        Intent intent = new Intent(MainActivity.this, ResultActivity.class);
                        startActivity(intent);
                        selectedNetwork = wifiList.get(position);
                    }
                })
        );

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // Runtime permission checks exist only from API 23; older versions take the else branch
        // and scan directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // With coarse location already granted, the scan runs now and the list is shown by
                // the check after this block.
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // scan networks
                    wifiList = scanner.getAllScannedNetworks();

                } else {
                    // the result arrives in onRequestPermissionsResult
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                    // The notice stays visible until onRequestPermissionsResult hides it, after a
                    // grant whose scan finds at least one network.
                    textNoLocation.setVisibility(View.VISIBLE);
                }
                // Each provider check has its own try, so a failure on one still lets the other be
                // read.
                try{
                    gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                }catch(Exception ex){}
                try{
                    networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                }catch(Exception ex){}

                // The dialog and the poll start only when both providers are off, and this runs
                // whether or not permission was granted above.
                if(!gpsEnabled && !networkEnabled) {
                    final PromptDialog alertDialog = new PromptDialog(this);
                    alertDialog.setTitle(R.string.location_title);
                    alertDialog.setMessage(getResources().getString(R.string.gps_network_not_enabled));
                    alertDialog.setPositiveButton(getResources().getString(R.string.open_location_settings),
                            new View.OnClickListener() {
                                public void onClick(View view) {
                                    // Opens the system location settings; the poll below notices
                                    // whenever a provider turns on.
                                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(myIntent);
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setNegativeButton(getString(R.string.Cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel only reveals the notice and the settings button; the poll
                            // keeps running.
                            alertDialog.dismiss();
                            textNoLocation.setVisibility(View.VISIBLE);
                            locationButton.setVisibility(View.VISIBLE);
                        }
                    });

                    // Polls every refreshDelay ms. For example, if location is turned on 7 s after
                    // onCreate, the checks at 3 s and 6 s fail and repost, and the check at 9 s
                    // rescans and stops by returning before the repost.
                    handler.postDelayed(new Runnable() {
                        public void run() {

                            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                            if (gpsEnabled || networkEnabled)// only if location is turned on then only scan again
                            {
                                wifiList = scanner.getAllScannedNetworks();
                                // An empty first scan left the list without an adapter.
                                if (adapter == null) {
                                    adapter = new WifiListAdapter(wifiList, MainActivity.this);
                                    listView.setAdapter(adapter);
                                } else {
                                    adapter.setWifiArrayList(wifiList);
                                }
                                handler.removeCallbacks(this);
                                return;
                            }
                            handler.postDelayed(this, refreshDelay);
                        }
                    }, refreshDelay);

                    // The dialog is shown after the poll is posted, so the poll runs whether the
                    // dialog is answered or not.
                    alertDialog.show();
                }
            }catch (Exception ex){
                // Catches anything thrown by the whole permission and provider block. Log.e gets
                // only a non-null message; otherwise the stack trace is printed.
                if(ex.getMessage() != null) {
                    Log.e("Error", ex.getMessage());
                }else{
                    ex.printStackTrace();
                }
            }
        }else{
            wifiList = scanner.getAllScannedNetworks();
        }

        // wifiList is null here when permission was requested, and onRequestPermissionsResult
        // fills the list instead. An empty scan shows a toast and leaves the adapter unset.
        if (wifiList != null) {
            if (wifiList.size() != 0) {
                adapter = new WifiListAdapter(wifiList, this);
                listView.setAdapter(adapter);
            } else {
                Toast.makeText(this, getString(R.string.no_network_error), Toast.LENGTH_SHORT).show();
            }
        }

        // Reopens the location settings so the provider poll can find a provider turned on.
        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });

        findViewById(R.id.img_about).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                startActivity(new Intent(MainActivity.this,AoutActivity.class));
            }
        });

    }

    /**
     * Requests an interstitial and shows the loaded ad passed to the callback; on failure
     * MenuActivity's static startAppAd is shown instead. Each call replaces interstitialAd with a
     * new request.
     */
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
                    ((InterstitialAd) ad).show();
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
     * Used on back press: both the failure path and the dismiss path call finish.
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


    /**
     * OK opens the store page and stores "checked" under "key", so onCreate skips the prompt
     * afterwards. LATER stores nothing, so the prompt returns on the next onCreate; it also
     * requests an interstitial.
     */
    private void showRateDialog(){
        final PromptDialog alertDialog = new PromptDialog(this);
        alertDialog.setTitle(R.string.rate_title);
        alertDialog.setMessage(R.string.rate_mssg);
        alertDialog.setPositiveButton("OK", new View.OnClickListener(){
            @Override
            public void onClick(View view){
                alertDialog.dismiss();
                String str = "market://details?id=" + getApplication().getPackageName();
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                try {
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                prefsEditor.putString("key", "checked");
                prefsEditor.commit();
            }
        });
        alertDialog.setNegativeButton("LATER", new View.OnClickListener(){
            @Override
            public void onClick(View view){
                loadInterstitialAd();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request code 1 matches the one passed to requestPermissions in onCreate. grantResults
        // can be empty when the request is interrupted, hence the length check.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    wifiList = scanner.getAllScannedNetworks();

                    // When the scan finds nothing, the notice and the button stay visible and no
                    // toast is shown. With networks, a new adapter replaces any earlier one and
                    // both views are hidden.
                    if (wifiList.size() > 0) {
                        adapter = new WifiListAdapter(wifiList, this);
                        listView.setAdapter(adapter);
                        textNoLocation.setVisibility(View.INVISIBLE);
                        locationButton.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape shows two columns. Portrait switches back to a single list, and any other
        // orientation value leaves the current layout manager in place.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            listView.setLayoutManager(new GridLayoutManager(this, 2));
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            listView.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending Runnable, so the provider poll cannot rescan or touch
        // views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        loadInterstitialAdAndFinish();
        finish();
    }

}
