/*
 * Tests the network list screen. Each test arranges permission, location providers and scan
 * results, then opens the list with the menu's start button through AppTest. It then checks rows,
 * icons and the screens or dialogs that follow. Rows are read through the list's layout manager,
 * so they must be laid out first, which tap and the controller setup take care of.
 */
package nohi.wifi.pass.free.gen.app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import nohi.wifi.pass.free.gen.app.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    /**
     * Returns null for a row that is not laid out.
     */
    private static View row(MainActivity list, int position) {
        return list.listView.getLayoutManager().findViewByPosition(position);
    }

    private static String ssid(MainActivity list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.txt_ssid)).getText().toString();
    }

    private static int icon(MainActivity list, int position) {
        // The icon is compared by the resource id it was created from, because drawables have no
        // equality by content.
        return shadowOf(((ImageView) row(list, position).findViewById(R.id.img_level)).getDrawable()).getCreatedFromResId();
    }

    /** A tap on the second row, the WEP network, opens its result screen. */
    private void assertTapOpensTheWepNetwork(MainActivity list) {
        // Row 1 is Cafe, the second network scanned.
        tap(list.listView, 1);
        next(list, ResultActivity.class);
        // selectedNetwork is static; it holds Cafe only if the tap reached the second row.
        assertEquals("Cafe", MainActivity.selectedNetwork.getName());
    }

    @Test
    public void scanListsEveryNetworkWithItsSignalIcon() {
        MainActivity list = startList();
        assertBanner(list);
        // There is one row per scan result, in scan order.
        assertEquals(2, list.listView.getAdapter().getItemCount());
        assertEquals("Home", ssid(list, 0));
        // -50 falls in the high band, between -41 and -60.
        assertEquals(R.drawable.ic_action_high, icon(list, 0));
        assertEquals("Cafe", ssid(list, 1));
        // -75 falls in the low band, between -71 and -80.
        assertEquals(R.drawable.ic_action_low, icon(list, 1));
    }

    @Test
    public void wifiOffIsTurnedOnAndTheEmptyListSaysSo() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Wi-Fi is switched off before the list opens, and no scan results are set.
        wifi.setWifiEnabled(false);
        MainActivity list = openList().get();
        // The list turns the radio on itself but still has nothing to show.
        assertTrue(wifi.isWifiEnabled());
        // With no networks there is no adapter at all rather than an empty one, and a toast gives
        // the reason.
        assertNull(list.listView.getAdapter());
        assertEquals(app.getString(R.string.no_network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionItAsksAndFillsTheListOnceGranted() {
        // Permission is denied, so opening the list must ask for it. The scan is ready, so
        // granting can fill the list at once.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        scanTwoNetworks();
        MainActivity list = openList().get();
        String[] asked = shadowOf(list).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, asked);
        assertEquals(View.VISIBLE, list.textNoLocation.getVisibility());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Robolectric does not answer permission requests, so the test grants the permission and
        // calls the callback itself with request code 1.
        list.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, list.listView.getAdapter().getItemCount());
        // Once filled, both the location hint and its button are hidden.
        assertEquals(View.INVISIBLE, list.textNoLocation.getVisibility());
        assertEquals(View.INVISIBLE, list.locationButton.getVisibility());
        assertTapOpensTheWepNetwork(list);
    }

    @Test
    public void locationOffOffersItsSettingsAndFillsTheListOnceTurnedOn() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, location counts as off, and the list shows a dialog offering
        // its settings.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Wi-Fi is on but nothing is in range until location comes back.
        scan();
        MainActivity list = openList().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The positive button, button1, opens the location settings.
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(list).getNextStartedActivity().getAction());
        // The negative button, button2, leaves the hint showing.
        dialog.findViewById(android.R.id.button2).performClick();
        assertEquals(View.VISIBLE, list.textNoLocation.getVisibility());
        // The hint's button opens the same settings screen.
        list.locationButton.performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(list).getNextStartedActivity().getAction());

        // Turning on only the network provider is enough for location to count as on.
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        scanTwoNetworks();
        // Three seconds of main-looper time let any delayed work the list has posted run, after
        // which the list must hold both networks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, list.listView.getAdapter().getItemCount());
        // A later empty scan must not wipe the list, so the count stays at two.
        scan();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, list.listView.getAdapter().getItemCount());
        assertTapOpensTheWepNetwork(list);
    }

    @Test
    public void tapOpensTheResultForThatNetwork() {
        MainActivity list = startList();
        assertTapOpensTheWepNetwork(list);
    }

    @Test
    public void landscapeShowsTwoColumnsAndPortraitOne() {
        // No scan is set here, so only the layout manager is checked.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> controller = openList();
        MainActivity list = controller.get();
        // A copy of the current configuration, so that only the orientation changes.
        Configuration config = new Configuration(list.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The last check holds only if the activity handles the change itself rather than being
        // recreated, so the layout manager must be swapped in place.
        controller.configurationChange(config);
        // Landscape gives a grid with two spans.
        assertEquals(2, ((GridLayoutManager) list.listView.getLayoutManager()).getSpanCount());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(config);
        // Portrait gives a plain list, not a grid.
        assertFalse(list.listView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(list, controller.get());
    }

    @Test
    public void ratePromptShowsUntilOk() {
        MainActivity list = startList();
        // Each open of the list shows the rating prompt, and No (button2) leaves the list open.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        assertFalse(list.isFinishing());

        // Preferences persist within the test, so after No the prompt shows again.
        list = startList();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(list).getNextStartedActivity().getDataString());
        // OK opens the store page and stores checked under key in the dialogue preferences.
        assertEquals("checked", app.getSharedPreferences("dialogue", Context.MODE_PRIVATE).getString("key", null));

        // A third open must show no new dialog, because the stored flag suppresses the prompt.
        int shown = ShadowDialog.getShownDialogs().size();
        startList();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backClosesTheList() {
        MainActivity list = startList();
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }
}
