/*
 * Result screen for the network chosen in MainActivity: it shows the name from
 * MainActivity.selectedNetwork and a random password from generateKey, whose length depends on a
 * security choice. The choice comes from selectSecurityDialog, is kept in securityIndex and is
 * mapped to a length by setPasswordForSecurity; the generate button reuses it. The copy button
 * puts the password on the clipboard and opens the system Wi-Fi settings. Facebook interstitials
 * are requested on create, on each show-password toggle and on back, and MenuActivity's static
 * StartApp ad is shown when they fail.
 */
package nohi.wifi.pass.free.gen.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.math.BigInteger;
import java.security.SecureRandom;

import lib.widget.dialog.PromptDialog;
import nohi.wifi.pass.free.gen.app.R;

public class ResultActivity extends AppCompatActivity {
    /**
     * Bound by ButterKnife.bind in onCreate, so these fields stay null until after setContentView.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.button_select_security)
    Button button;
    @Bind(R.id.txt_ssid)
    TextView textSsid;
    @Bind(R.id.text_password)
    TextView textPassword;
    @Bind(R.id.check_show_password)
    CheckBox checkBox;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;
    private int securityIndex = -1; // -1 until a security choice is made
    private final String interstitialPlacementId = "YOUR_FB_RESULT_INTERSTITIAL_PLACEMENT_ID";
    private final String bannerPlacementId = "YOUR_FB_RESULT_BANNER_PLACEMENT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadInterstitialAd();
        setContentView(R.layout.activity_result);
        // Must follow setContentView, since binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);


        /**
         * Setting Action bar
         */
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        setSupportActionBar(toolbar);
        /**
         * Facebook Ad
         */
        RelativeLayout adContainer = findViewById(R.id.adViewContainer);
        // The banner lives in the layout's ad container and is released in onDestroy.
        bannerAd = new AdView(this, bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        // Requires MainActivity.selectedNetwork to be set, with a non-null name and security,
        // before this activity starts. The generate button reads it again.
        textSsid.setText(MainActivity.selectedNetwork.getName());

                /**
         * setting password on view random
         */
        if (MainActivity.selectedNetwork.getSecurity().toLowerCase().contains("wep")) {
            textPassword.setText(ResultActivity.generateKey(18));
        } else {
            textPassword.setText(ResultActivity.generateKey(22));

        }

        /**
         * Listeners
         */
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSecurityDialog();
            }
        });

        findViewById(R.id.button_generate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no choice made yet, WEP networks switch to index 2 (18 chars) and keep it.
                // Others get case 5 (18 chars) without storing it, so the next press repeats this
                // check.
                if (securityIndex == -1) {
                    if (MainActivity.selectedNetwork.getSecurity().toLowerCase().contains("wep")) {
                        securityIndex = 2;
                        setPasswordForSecurity(securityIndex);
                    } else {
                        setPasswordForSecurity(5);
                    }
                } else {
                    setPasswordForSecurity(securityIndex);
                }

            }
        });

        findViewById(R.id.button_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // android.text.ClipboardManager copies the password as plain text. After that, the
                // system Wi-Fi settings open in a new task.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(textPassword.getText().toString());
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle also requests and shows another interstitial. Only together with
                // TYPE_CLASS_TEXT does the password variation hide the text.
                if (isChecked) {
                    textPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    textPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                loadInterstitialAd();

            }
        });
        findViewById(R.id.img_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ResultActivity.this, AoutActivity.class));
            }
        });
    }

    /*
   *
   *
   * Methods
   * */
    private void loadInterstitialAd() {
        /*
        * Facebook Ad
        * */
        try {
            // Each call replaces interstitialAd with a fresh request, and the listener shows the
            // ad as soon as it loads. On error it shows MenuActivity.startAppAd, which is null
            // unless a MenuActivity has been created in this process. Dismissal does nothing, so
            // the screen stays open.
            interstitialAd = new InterstitialAd(this, interstitialPlacementId);
            interstitialAd.loadAd();
            interstitialAd.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    MenuActivity.startAppAd.showAd();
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
     * Variant used on back: finish() follows a failed request, after the StartApp ad, or the
     * user's dismissal of a shown ad.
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
                    MenuActivity.startAppAd.showAd();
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
     * Lets the user pick one of eight security labels. The list position 0–7 is passed straight to
     * setPasswordForSecurity, so the order of stringArray must match its cases.
     */
    public void selectSecurityDialog() {

        final PromptDialog dialog = new PromptDialog(this).setTitle("Select security");
        ListView modeList = new ListView(this);
        String[] stringArray = new String[]{"WEP 64 bit", "WEP 128 bit", "WEP 152 bit", "WEP 256 bit", "WPA 64 bit", "WPA 160 bit", "WPA 256 bit", "WPA 504 bit"
        };
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        for (int i = 0; i < stringArray.length; i++) {
            modeAdapter.add(stringArray[i]);
        }

        modeList.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int dpValue = 8; // margin in dips
        float d = this.getResources().getDisplayMetrics().density;
        // Converts 8 dp to pixels with rounding. At density 2.0, 8 × 2.0 + 0.5 = 16.5, which casts
        // to 16 px; at density 1.5, 12.5 becomes 12.
        int margin = (int) (dpValue * d + 0.5f);
        modeList.setPadding(0, margin, 0, margin);

        modeList.setDividerHeight(0);
        modeList.setAdapter(modeAdapter);
        modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The password is regenerated before the index is stored, and later generate
                // presses reuse securityIndex. Example: tapping "WPA 504 bit" (position 7) yields
                // a 24-character key.
                setPasswordForSecurity(position);
                securityIndex = position;
                Log.e("Position : ", String.valueOf(securityIndex));
                dialog.dismiss();
            }
        });


        dialog.setContentView(modeList);
        // OK only closes the dialog. The password and securityIndex change only when a list item
        // is tapped.
        dialog.setPositiveButton("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Maps list positions to key lengths: 0 gives 12, 1 gives 16, 2 gives 18, 3 gives 20, 4 gives
     * 14, 5 gives 18, 6 gives 20 and 7 gives 24. Any other value, including -1, matches no case
     * and leaves the password text unchanged.
     */
    private void setPasswordForSecurity(int security) {
        switch (security) {
            case 0:
                textPassword.setText(ResultActivity.generateKey(12));
                break;
            case 1:
                textPassword.setText(ResultActivity.generateKey(16));
                break;
            case 2:
                textPassword.setText(ResultActivity.generateKey(18));
                break;
            case 3:
                textPassword.setText(ResultActivity.generateKey(20));
                break;
            case 4:
                textPassword.setText(ResultActivity.generateKey(14));
                break;
            case 5:
                textPassword.setText(ResultActivity.generateKey(18));
                break;
            case 6:
                textPassword.setText(ResultActivity.generateKey(20));
                break;
            case 7:
                textPassword.setText(ResultActivity.generateKey(24));
                break;
        }
    }
    /**
     * Returns length characters built from four 128-bit SecureRandom values written in base 36
     * (0-9, a-z). Each value has at most 25 digits, since 36^24 < 2^128 < 36^25, so the string
     * holds at most 100 characters, fewer when a value is small. length must not exceed that
     * length, or substring throws StringIndexOutOfBoundsException. The largest length asked for
     * here is 24.
     */
    public static String generateKey(int length) {

        // Each of the four 128-bit values uses its own new SecureRandom, and they are concatenated
        // before the cut.
        String pass = new BigInteger(128, new SecureRandom()).toString(36)
                + new BigInteger(128, new SecureRandom()).toString(36)
                + new BigInteger(128, new SecureRandom()).toString(36)
                + new BigInteger(128, new SecureRandom()).toString(36);
        // A negative length, or one beyond the concatenated length, throws here. Length 0 returns
        // an empty string.
        pass = pass.substring(0, length);

        // upper case on even positions, unchanged on odd ones
        String random = "";
        // Example: "k3x9ab" becomes "K3X9Ab". Positions 0, 2 and 4 hold k, x and a, which are
        // upper-cased, and digits are not affected by toUpperCase.
        for (int i = 0; i < pass.length(); i++) {
            if (i % 2 == 0) {
                random = random + String.valueOf(pass.charAt(i)).toUpperCase();
            } else {
                random = random + pass.charAt(i);
            }
        }

        return random;
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the superclass teardown.
        bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The finishing interstitial is requested first. The default back handling then finishes
        // the activity at once, without waiting for the ad's callbacks.
        loadInterstitialAdAndFinish();
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's back arrow returns to the list as the back key does.
        onBackPressed();
        return true;
    }

}
