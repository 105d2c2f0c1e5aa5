/*
 * Base class for the screen tests. A test starts MenuActivity from the launcher intent in the
 * manifest, clicks a view, then builds the next screen from the intent the previous one recorded,
 * so screens connect only through intents the app really sends. Permissions, Wi-Fi scan results
 * and touches are faked through Robolectric shadows of the shared Application and WifiManager.
 * These must be arranged before a screen is built, because the screens read them as they start.
 */
package nohi.wifi.pass.free.gen.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdView;

import java.util.Arrays;

import nohi.wifi.pass.free.gen.app.R;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowScanResult;

/**
 * Starts the app as Android does, from the launcher intent, and moves between its screens with the
 * intents that they start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Robolectric gives each test a fresh application, so permissions, Wi-Fi state and preferences
     * do not leak between tests. They do persist across screens opened within one test.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The enabled flag and scan results are set through this manager's shadow.
     */
    final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

    MenuActivity startMenu() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails at once if the manifest's launcher activity is not MenuActivity.
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible, so the menu's views are
        // attached and clickable.
        return Robolectric.buildActivity(MenuActivity.class, launch).setup().get();
    }

    /** The screen that the given one started last, built from its intent. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        return nextController(from, type).get();
    }

    <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // screen and a later call sees the next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the component first reports the class actually started, instead of building the
        // wrong activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The network list, opened from the menu with two networks in range, one of them WEP. */
    MainActivity startList() {
        // The permission and scan results are in place before the list is built, because it reads
        // them while starting.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        scanTwoNetworks();
        return openList().get();
    }

    ActivityController<MainActivity> openList() {
        MenuActivity menu = startMenu();
        menu.findViewById(R.id.btn_start).performClick();
        return nextController(menu, MainActivity.class);
    }

    void scanTwoNetworks() {
        // Home is at -50 dBm on channel 1 and Cafe at -75 on channel 6. The list tests expect them
        // in this order, with the high and low icons.
        scan(ShadowScanResult.newInstance("Home", "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -50, 2412),
                ShadowScanResult.newInstance("Cafe", "66:77:88:99:aa:bb", "[WEP][ESS]", -75, 2437));
    }

    void scan(ScanResult... results) {
        // Every scan also switches Wi-Fi on.
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setScanResults(Arrays.asList(results));
    }

    /** Taps a row of the list as a finger would: down, then up at its centre. */
    static void tap(RecyclerView list, int position) {
        // Runs pending layout and adapter work first; otherwise the row may not be laid out yet
        // and findViewByPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        // getX and getY are relative to the list, the parent of the row. For example, a row at y
        // 100 and 60 high is touched at y 130.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        // Both events share one down time. The up comes 10 ms later, well inside the tap timeout,
        // so GestureDetector sees a tap and not a long press.
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The first view of the given type under root, depth first. */
    static <T extends View> T find(View root, Class<T> type) {
        // The root itself counts, so searching from a button for Button returns that button.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing matches, and callers then fail with a NullPointerException
        // when they use the result.
        return null;
    }

    static void assertBanner(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.adViewContainer);
        // The banner must be the container's first child. With the stub AdView it is an empty
        // view, so this only checks that one was added.
        assertTrue(container.getChildAt(0) instanceof AdView);
    }
}
