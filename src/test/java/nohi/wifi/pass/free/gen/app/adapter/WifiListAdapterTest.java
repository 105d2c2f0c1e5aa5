/*
 * Checks how WifiListAdapter chooses a row's signal icon from its network's level. Ten networks
 * are built with chosen levels and each is bound into a fresh view holder. Each row's image is
 * then compared by the drawable resource it was created from.
 */
package nohi.wifi.pass.free.gen.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.ArrayList;

import nohi.wifi.pass.free.gen.app.R;
import nohi.wifi.pass.free.gen.app.scan.WifiNetwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WifiListAdapterTest {

    @Test
    public void signalIconBandsShareTheirEdgesWithTheStrongerBand() {
        // Each pair sits on the two sides of a band edge. For example, -40 still gets the
        // very-high icon while -41 drops to high. Level 0 counts as strongest, but 5, above zero,
        // falls to the weakest icon like -81.
        int[] levels = {0, -40, -41, -60, -61, -70, -71, -80, -81, 5};
        int[] icons = {R.drawable.ic_action_very_high, R.drawable.ic_action_very_high, R.drawable.ic_action_high,
                R.drawable.ic_action_high, R.drawable.ic_action_normal, R.drawable.ic_action_normal,
                R.drawable.ic_action_low, R.drawable.ic_action_low, R.drawable.ic_action_very_low,
                R.drawable.ic_action_very_low};
        ArrayList<WifiNetwork> networks = new ArrayList<>();
        for (int level : levels) {
            // The level is passed as a string, the third constructor argument; the rest are fixed.
            networks.add(new WifiNetwork("n" + level, "00:00:00:00:00:00", String.valueOf(level), "[ESS]", "2412"));
        }
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        WifiListAdapter adapter = new WifiListAdapter(networks, activity);
        for (int i = 0; i < levels.length; i++) {
            // Using a new holder for each row keeps an earlier bind from affecting the one under
            // test.
            WifiListAdapter.WifiViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(row, i);
            assertEquals("level " + levels[i], icons[i], shadowOf(row.levelImage.getDrawable()).getCreatedFromResId());
        }
    }
}
