/*
 * Drives the hidden config screen through real Robolectric activities. The field initializers
 * launch the signed-in dashboard, drain the activities its routing starts and keep its toolbar as
 * the tap trigger. The tests count taps, check the class of the next started activity, build
 * ConfigActivity from that intent and find rows by their title text with two recursive tree walks.
 * The main looper is idled after setup so the rows are filled before they are searched, and a
 * two-second idle lets one burst of taps expire.
 */
package com.dordatix.runtimeconfig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.start.DeviceHost;
import app.start.SignedIn;
import com.dordatix.dordatix.R;

/**
 * Hidden runtime-config screen: quick taps on the dashboard's toolbar, which the dashboard hands to
 * ConfigActivity.installTapsTriggerOnView, open the screen from the manifest; it lists the app's runtime settings
 * by section with the values of this build's runtime config (the no-op one: the defaults), and closes on back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
public class ConfigActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    // JUnit creates a new test instance per test method, so each test gets its own freshly
    // launched dashboard.
    private final View trigger = dashboardToolbar();

    private View dashboardToolbar() {
        View toolbar = SignedIn.launch().findViewById(R.id.activity_dashboard_tool_bar);
        // The empty loop pops every activity intent started so far, so the first
        // getNextStartedActivity a test sees comes from its own taps.
        while (shadowOf(app).getNextStartedActivity() != null) { } // the routing's own screens
        return toolbar;
    }

    private void tap(int times) {
        for (int i = 0; i < times; i++) {
            trigger.performClick();
        }
    }

    /** The row whose title is the text given. */
    private static View row(View view, String title) {
        // A depth-first search: the first TextView whose text equals the title returns its parent,
        // the row that holds the title and its value or switch; contentEquals compares the
        // CharSequence directly.
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            return (View) view.getParent();
        }
        // The loop condition fails at once for views that are not groups, so a leaf that does not
        // match returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first text field under the view given. */
    private static EditText editText(View view) {
        // The same depth-first walk as row, returning the first EditText found in child order, or
        // null.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void sevenQuickTapsOpenTheRuntimeSettingsWhichCloseOnBack() {
        // Six taps stay below the threshold and start nothing; the seventh tap starts
        // ConfigActivity.
        tap(6);
        assertNull(shadowOf(app).getNextStartedActivity());
        tap(1);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfigActivity.class.getName(), started.getComponent().getClassName());

        ConfigActivity screen = Robolectric.buildActivity(ConfigActivity.class, started).setup().get();
        // Runs the work posted during setup so the rows exist before the tree is searched.
        shadowOf(Looper.getMainLooper()).idle();
        View rows = screen.getWindow().getDecorView();
        assertNotNull(row(rows, "Forecast"));
        // The rows show the defaults: the switch is off, the timeout is 60000 and the environment
        // is PROD.
        assertFalse(((Switch) row(rows, "Show new forecast").findViewById(R.id.cfg_switch)).isChecked());
        assertEquals("60000", ((TextView) row(rows, "Bonjour Timeout (milliseconds)").findViewById(R.id.cfg_value)).getText().toString());
        assertEquals("PROD", ((TextView) row(rows, "Dordatix News environment").findViewById(R.id.cfg_value)).getText().toString());
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aNumberTooLongForTheSettingKeepsTheValueShown() {
        tap(7);
        ConfigActivity screen = Robolectric.buildActivity(ConfigActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView timeout = row(screen.getWindow().getDecorView(), "Bonjour Timeout (milliseconds)").findViewById(R.id.cfg_value);
        // The value opens an edit dialog. The 20-digit input is longer than Long.MAX_VALUE, which
        // has 19 digits, and after a confirm the row must still show 60000.
        timeout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = editText(dialog.getWindow().getDecorView());
        input.setText("99999999999999999999");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("60000", timeout.getText().toString());
    }

    @Test
    public void aSlowTapStartsTheCountAgain() {
        tap(6);
        // Two idle seconds between the bursts restart the count, so a second burst of six starts
        // nothing, and one more tap, the seventh of the new burst, opens the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(6);
        assertNull(shadowOf(app).getNextStartedActivity());
        tap(1);
        assertEquals(ConfigActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
