/*
 * Tests the result screen reached by tapping a list row. It shows the network's name and a
 * generated key whose length depends on the chosen security type, and it lets the user pick
 * another type from a dialog, copy the key or reveal it. Each test opens a fresh list through
 * AppTest, with Home (WPA2) and Cafe (WEP) in range.
 */
package nohi.wifi.pass.free.gen.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.widget.ImageButton;
import android.widget.ListView;

import nohi.wifi.pass.free.gen.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ResultActivityTest extends AppTest {

    /**
     * Even positions hold a digit or upper-case letter and odd positions a digit or lower-case
     * letter. An odd length ends on an even position; for example, Ab7 fits at length 3.
     */
    private static final String KEY = "([0-9A-Z][0-9a-z])*[0-9A-Z]?";

    /** The result screen for the list's row at position: 0 is a WPA network, 1 a WEP one. */
    private ResultActivity open(int position) {
        MainActivity list = startList();
        tap(list.listView, position);
        return next(list, ResultActivity.class);
    }

    private static String password(ResultActivity result) {
        return result.textPassword.getText().toString();
    }

    private static Dialog chooseSecurity(ResultActivity result, int position) {
        result.button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The choices are found by type in the dialog's view tree and clicked by position, which
        // also serves as the id.
        ListView choices = find(dialog.getWindow().getDecorView(), ListView.class);
        choices.performItemClick(null, position, position);
        return dialog;
    }

    @Test
    public void showsTheNetworkAndAPasswordForItsSecurity() {
        ResultActivity result = open(1);
        assertBanner(result);
        assertEquals("Cafe", result.textSsid.getText().toString());
        // The WEP network starts with 18 characters.
        assertEquals(18, password(result).length());
        assertTrue(password(result).matches(KEY));
        // The WPA network starts with 22.
        assertEquals(22, password(open(0)).length());
    }

    @Test
    public void eachSecurityChoiceRegeneratesAtItsLengthAndClosesTheDialog() {
        ResultActivity result = open(0);
        // These are the eight choices in dialog order, each with the key length it produces, so
        // reordering the dialog breaks this table.
        int[] lengths = {12, 16, 18, 20, 14, 18, 20, 24};
        for (int i = 0; i < lengths.length; i++) {
            Dialog dialog = chooseSecurity(result, i);
            assertEquals(lengths[i], password(result).length());
            assertFalse(dialog.isShowing());
        }
        // Opening the dialog and pressing its positive button without picking also closes it.
        result.button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(android.R.id.button1).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void generateKeepsTheChoiceMadeOrHoldsWepAt152Bit() {
        ResultActivity result = open(1);
        // On the WEP network, generate before any choice keeps 18.
        result.findViewById(R.id.button_generate).performClick();
        assertEquals(18, password(result).length());
        // After choice 0, generate keeps its length of 12.
        chooseSecurity(result, 0);
        result.findViewById(R.id.button_generate).performClick();
        assertEquals(12, password(result).length());

        result = open(0);
        // On the WPA network, generate with no choice gives 18, the WEP length, not the 22 shown
        // on opening.
        result.findViewById(R.id.button_generate).performClick();
        assertEquals(18, password(result).length());
    }

    @Test
    public void copyPutsThePasswordOnTheClipboardAndOpensWifiSettings() {
        ResultActivity result = open(0);
        result.findViewById(R.id.button_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds exactly the text shown.
        assertEquals(password(result), clipboard.getText().toString());
        Intent settings = shadowOf(result).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());
        // The settings intent is started with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void showPasswordRevealsAndHidesIt() {
        ResultActivity result = open(0);
        // The key starts masked, and each click of the checkbox toggles the masking.
        assertTrue(result.textPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        result.checkBox.performClick();
        assertFalse(result.textPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        result.checkBox.performClick();
        assertTrue(result.textPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void backKeyAndToolbarArrowReturnToTheList() {
        ResultActivity result = open(0);
        result.onBackPressed();
        assertTrue(result.isFinishing());

        result = open(0);
        // The toolbar's navigation arrow is the first ImageButton found in it.
        find(result.toolbar, ImageButton.class).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void generatedKeysHaveTheLengthAskedInBase36UpperCaseAtEvenPositions() {
        // Lengths 1, 12 and 24 cover an odd length and even ones, and each is repeated 50 times in
        // case the output varies between calls.
        for (int length : new int[]{1, 12, 24}) {
            for (int i = 0; i < 50; i++) {
                String key = ResultActivity.generateKey(length);
                assertEquals(length, key.length());
                assertTrue(key, key.matches(KEY));
            }
        }
    }
}
