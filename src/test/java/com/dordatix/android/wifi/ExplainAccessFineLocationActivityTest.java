/*
 * Checks ExplainAccessFineLocationActivity, the screen a Wi-Fi scan opens when the location
 * permission is missing. The first test lets a ScanManager scan start the screen, so the intent
 * under test is the one the app builds. It then presses the dialog's neutral button and checks the
 * permission request Robolectric recorded. Finally it feeds a denial back through
 * onRequestPermissionsResult and expects the screen to finish. The second test cancels the dialog
 * and expects the screen to finish with no request made.
 */
package com.dordatix.android.wifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.content.DialogInterface;
import android.os.Looper;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.dordatix.dordatix.R;

import wifi.ScanManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import app.start.DeviceHost;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Before a Wi-Fi scan without the location permission, the app explains why it needs it, asks for
 * it on OK, and closes the explanation once the user has answered; dismissing it asks nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ExplainAccessFineLocationActivityTest {

    // Same string as the platform's ACCESS_FINE_LOCATION permission constant.
    private static final String FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";

    @Test
    public void okAsksForTheLocationPermissionAndTheAnswerClosesTheScreen() {
        // The app's Wi-Fi scan, without the permission, opens the explanation.
        new ScanManager(RuntimeEnvironment.getApplication()).scanner.requestScan(new ScanManager.ScanResultsListener() {
            @Override public void onResults(List<ScanResult> results) { }
            @Override public void onError(int errorCode) { }
        });
        // Pops the intent the scan started; the screen is then built from it.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ExplainAccessFineLocationActivity activity =
                Robolectric.buildActivity(ExplainAccessFineLocationActivity.class, opened).setup().get();
        assertTrue(activity.dialog.isShowing());
        assertEquals(activity.getString(R.string.LWI__LOCATION_PERMISSION_EXPLANATION),
                ((TextView) activity.dialog.findViewById(android.R.id.message)).getText().toString());

        // The neutral button is the dialog's OK in this flow.
        activity.dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Runs the click handling posted to the main looper before the recorded request is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The answer delivered below reuses this same request code, 56124.
        assertEquals(56124, request.requestCode);
        assertArrayEquals(new String[]{FINE_LOCATION}, request.requestedPermissions);
        // The screen stays open while the permission answer is pending.
        assertFalse(activity.isFinishing());

        // A denial ends the flow like a grant does.
        activity.onRequestPermissionsResult(56124, new String[]{FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dismissingTheExplanationClosesTheScreenWithoutAsking() {
        // Built without the scan's intent, since only the dismissal path is checked.
        ExplainAccessFineLocationActivity activity =
                Robolectric.buildActivity(ExplainAccessFineLocationActivity.class).setup().get();

        // cancel() acts as a back press or an outside tap, not a button press.
        activity.dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // Null means no permission request was ever recorded for this activity.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
