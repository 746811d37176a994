/*
 * Drives the Bluetooth-enable request through a Robolectric activity and checks which listener
 * callback fires for each answer the user can give. askBluetooth grants fine location, turns the
 * adapter off, makes the request and checks that the system's enable request was started. Each
 * test then sends a result back through the shadow activity and lets the main looper run before it
 * reads the recorded outcomes.
 */
package com.dordatix.dordatix.nslibrary.generic.install;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.dordatix.base.request.GenericOkCancelListener;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Legacy Bluetooth installer, its first step: with Bluetooth off, the installer asks the system to turn it on
 * and goes on (onOk) once the user accepted, or stops (onCancel) when the user refused. The answer comes back
 * through the legacy activity's result listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogSnippetsTest {

    /**
     * A concrete subclass so that Robolectric can build and set up the activity. It passes
     * "InstallScreen" to the parent constructor and adds nothing else.
     */
    public static class InstallScreen extends DordatixGenericActivity {
        public InstallScreen() {
            super("InstallScreen");
        }
    }

    /**
     * Records the callbacks in the order they fire. JUnit makes a new test instance for each test,
     * so each test starts with an empty list. Expecting exactly one entry also proves that the
     * other callback never fired.
     */
    private final List<String> outcomes = new ArrayList<>();

    private ShadowActivity askBluetooth(InstallScreen screen) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Bluetooth must be off before the request is made, because the assertion below expects
        // the enable request to have been started.
        BluetoothAdapter.getDefaultAdapter().disable();
        DialogSnippets.requestBluetoothEnable(screen, new GenericOkCancelListener() {
            @Override
            public void onOk() {
                outcomes.add("ok");
            }

            @Override
            public void onCancel() {
                outcomes.add("cancel");
            }
        });
        ShadowActivity shadow = shadowOf(screen);
        // peek leaves the started intent queued. The test can then take it with
        // getNextStartedActivityForResult and answer that same request.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadow.peekNextStartedActivityForResult().intent.getAction());
        return shadow;
    }

    @Test
    public void acceptedBluetoothRequestGoesOn() {
        InstallScreen screen = Robolectric.buildActivity(InstallScreen.class).setup().get();
        ShadowActivity shadow = askBluetooth(screen);
        // Replays RESULT_OK as the answer to the started request, with the started intent and no
        // data. The result reaches the activity's result handling, which calls the listener.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Advances the paused main looper by 300 ms, so that work the result posted, including
        // work delayed up to that long, runs before outcomes is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of("ok"), outcomes);
    }

    @Test
    public void refusedBluetoothRequestStops() {
        // Only the refused path attaches the application to NABaseApp before the screen is built.
        NABaseApp.attach(RuntimeEnvironment.getApplication());
        InstallScreen screen = Robolectric.buildActivity(InstallScreen.class).setup().get();
        ShadowActivity shadow = askBluetooth(screen);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of("cancel"), outcomes);
    }
}
