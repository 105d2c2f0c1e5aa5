/*
 * Drives the about screen the way a user reaches it, by tapping the menu's about icon. It checks
 * the banner, the title, the store link, the back key and the ads shown on the way in and out.
 */
package nohi.wifi.pass.free.gen.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.Toolbar;

import com.startapp.android.publish.adsCommon.StartAppAd;

import nohi.wifi.pass.free.gen.app.R;

import org.junit.Test;

public class AoutActivityTest extends AppTest {

    private AoutActivity open(MenuActivity menu) {
        menu.findViewById(R.id.img_about).performClick();
        return next(menu, AoutActivity.class);
    }

    @Test
    public void rateOpensTheStorePage() {
        AoutActivity about = open(startMenu());
        assertBanner(about);
        assertEquals(app.getString(R.string.about), ((Toolbar) about.findViewById(R.id.toolbar)).getTitle());
        about.findViewById(R.id.btn_rate).performClick();
        // The rate button is expected to start a market: intent for this app's own package.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesTheAboutScreen() {
        AoutActivity about = open(startMenu());
        about.onBackPressed();
        assertTrue(about.isFinishing());
    }

    @Test
    public void interstitialsThatFailFallBackToTheStartAppAd() {
        MenuActivity menu = startMenu();
        // This is an array so the anonymous subclass below can count into it.
        final int[] shown = {0};
        // Replaces the static ad that MenuActivity exposes, so every showAd call after this point
        // is counted here.
        MenuActivity.startAppAd = new StartAppAd(app) {
            @Override
            public void showAd() {
                shown[0]++;
            }
        };
        AoutActivity about = open(menu);
        // Opening the about screen already gives one fallback ad.
        assertEquals(1, shown[0]);
        about.onBackPressed();
        // The second count appears only after the main looper runs its queued work, which is where
        // the stub interstitial reports its load error.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shown[0]);
    }
}
