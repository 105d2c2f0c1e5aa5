/*
 * Tests the menu that the launcher opens: its title, banner and ad setup, the controls that open
 * the list and about screens, and the rating prompt on back. The prompt's answer is kept in the
 * dialogue preferences, which every screen reads.
 */
package nohi.wifi.pass.free.gen.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import nohi.wifi.pass.free.gen.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MenuActivityTest extends AppTest {

    @Test
    public void launchOpensTheMenuWithTitleBannerAndAds() {
        // This is a static field that an earlier test may have replaced, so it is cleared to show
        // that creating the menu sets it.
        MenuActivity.startAppAd = null;
        MenuActivity menu = startMenu();
        assertEquals(app.getString(R.string.app_name), ((Toolbar) menu.findViewById(R.id.toolbar)).getTitle());
        assertBanner(menu);
        assertNotNull(MenuActivity.startAppAd);
    }

    @Test
    public void startButtonAndPanelOpenTheNetworkList() {
        MenuActivity menu = startMenu();
        // Both the button and the panel around it open the list, and each next call consumes one
        // started intent.
        menu.findViewById(R.id.btn_start).performClick();
        next(menu, MainActivity.class);
        menu.findViewById(R.id.linear_start).performClick();
        next(menu, MainActivity.class);
    }

    @Test
    public void aboutOpensTheAboutScreenFromMenuListAndResult() {
        MenuActivity menu = startMenu();
        menu.findViewById(R.id.img_about).performClick();
        next(menu, AoutActivity.class);
        // startList builds a second menu. The about icon must work from the list and from the
        // result screen too.
        MainActivity list = startList();
        list.findViewById(R.id.img_about).performClick();
        next(list, AoutActivity.class);
        // Row 0 is Home.
        tap(list.listView, 0);
        ResultActivity result = next(list, ResultActivity.class);
        result.findViewById(R.id.img_about).performClick();
        next(result, AoutActivity.class);
    }

    @Test
    public void backAsksForARatingUntilOkThenClosesAfterTheInterstitial() {
        MenuActivity menu = startMenu();
        // The first back shows the rating prompt instead of closing.
        menu.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // No closes the menu at once.
        prompt.findViewById(android.R.id.button2).performClick();
        assertTrue(menu.isFinishing());

        menu = startMenu();
        menu.onBackPressed();
        // OK opens the store and stores the flag, and the menu stays open.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Intent rate = shadowOf(menu).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
        assertEquals("checked", app.getSharedPreferences("dialogue", Context.MODE_PRIVATE).getString("key", null));
        assertFalse(menu.isFinishing());

        // With the flag stored, back closes the menu without a prompt.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        // The earlier call consumed the store intent, so null here means nothing new was started.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void rateWithNoStoreInstalledStoresTheFlagAndStaysOpen() {
        MenuActivity menu = startMenu();
        menu.findViewById(R.id.img_about).performClick();
        AoutActivity about = next(menu, AoutActivity.class);
        // Three rating prompts are now open at once, from the menu, the list and the about screen.
        menu.onBackPressed();
        Dialog menuPrompt = ShadowDialog.getLatestDialog();
        MainActivity list = startList();
        // From here on, startActivity throws when no activity matches the intent, as on a device
        // with no store app.
        shadowOf(app).checkActivities(true);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        menuPrompt.findViewById(android.R.id.button1).performClick();
        about.findViewById(R.id.btn_rate).performClick();
        // Every rate path must survive that failure: no exception escapes, the flag is still
        // stored and no screen finishes.
        assertEquals("checked", app.getSharedPreferences("dialogue", Context.MODE_PRIVATE).getString("key", null));
        assertFalse(menu.isFinishing() || list.isFinishing() || about.isFinishing());
    }
}
