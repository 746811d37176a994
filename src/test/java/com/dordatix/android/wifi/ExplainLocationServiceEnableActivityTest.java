/*
 * Covers ExplainLocationServiceEnableActivity, which a Wi-Fi scan opens when the location
 * permission is granted but location services are off. The first two tests set up that state
 * through Robolectric shadows and start a scan through ScanManager, so the app itself builds the
 * intent; the third builds the screen directly. The tests press the positive button and check the
 * settings intent, whether the screen finishes and its finishRequested flag. One test checks that
 * clearing the scanner lets the next scan open the explanation again.
 */
package com.dordatix.android.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.provider.Settings;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import app.start.DeviceHost;
import org.robolectric.annotation.ConscryptMode;

import wifi.ScanManager;
import wifi.WifiScanner;

/**
 * With location services off, a Wi-Fi scan first explains why they are needed: ENABLE opens the
 * location settings and the explanation closes when the user comes back; without a settings
 * screen on the phone it closes at once. A scan cancelled during the explanation explains again on the
 * next scan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ExplainLocationServiceEnableActivityTest {

    @Test
    public void enableOpensTheLocationSettingsAndTheReturnClosesTheScreen() {
        // The app's Wi-Fi scan, with the permission and location services off, opens the explanation.
        Application app = RuntimeEnvironment.getApplication();
        // The granted permission and the disabled location below select this explanation rather
        // than the permission one.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        new ScanManager(app).scanner.requestScan(new ScanManager.ScanResultsListener() {
            @Override public void onResults(List<ScanResult> results) { }
            @Override public void onError(int errorCode) { }
        });
        // The controller is kept so the test can later drive pause and resume, simulating the trip
        // to the settings screen.
        ActivityController<ExplainLocationServiceEnableActivity> controller = Robolectric.buildActivity(
                ExplainLocationServiceEnableActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ExplainLocationServiceEnableActivity activity = controller.get();

        // The positive button is ENABLE.
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // The screen stays open while the user is in the settings screen.
        assertFalse(activity.isFinishing());

        // Back from the settings screen.
        controller.pause().resume();
        // A pause followed by a resume stands for the return from settings, and that resume must
        // finish the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScanCancelledDuringTheExplanationExplainsAgainOnTheNextScan() {
        // The scan waits on the explanation when everything is cancelled (WifiConnectivity.cancelAll).
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        ScanManager.ScanResultsListener listener = new ScanManager.ScanResultsListener() {
            @Override public void onResults(List<ScanResult> results) { }
            @Override public void onError(int errorCode) { }
        };
        WifiScanner scanner = new ScanManager(app).scanner;
        scanner.requestScan(listener);
        // Popping the first scan's intent here means the check below sees only what the second
        // scan starts.
        assertNotNull(shadowOf(app).getNextStartedActivity());
        // Clearing the scanner is the cancellation that happens while the explanation is still up.
        scanner.clear();

        scanner.requestScan(listener);
        Intent again = shadowOf(app).getNextStartedActivity();
        assertNotNull("the next scan did not explain again", again);
        // The second scan must open this same explanation, not just any activity.
        assertEquals(ExplainLocationServiceEnableActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void withoutALocationSettingsScreenTheExplanationClosesAtOnce() {
        // Makes startActivity throw for intents that no activity resolves, as on a phone without a
        // location settings screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ExplainLocationServiceEnableActivity activity =
                Robolectric.buildActivity(ExplainLocationServiceEnableActivity.class).setup().get();

        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // On this path the flag stays false even though the screen finishes.
        assertFalse(activity.finishRequested);
        // Nothing was started, because the settings intent could not resolve.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
