/*
 * Starts the dashboard activity from the widget's station intent against a local test cloud. The
 * cloud holds one signed-in account with one station and one temperature reading. The test then
 * polls the activity's view tree for up to 15 seconds until both the first tip's title and its
 * text are visible. Trust in the test server is set for the whole JVM and is always removed in
 * finally, even when the wait fails.
 */
package com.dordatix.dordatix.v2.dashboard.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.start.DeviceHost;
import cloud.CloudState;
import cloud.TestCloud;
import com.dordatix.auth.token.impl.PreferencesRefreshTokenImpl;
import com.dordatix.dordatix.WSDashboardActivity;
import com.dordatix.dordatix.appwidget.helpers.WgtPendingIntentFactory;
import com.dordatix.storage.impl.StorageManagerImpl;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The legacy dashboard on a station's first visit (a legacy widget's tap, WgtPendingIntentFactory) opens
 * its first-use tips (WSFirstUseFragment): their texts are read by the older numbers (0x7f11...) that
 * public.xml pins, and the slides show them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class, DeviceHost.NoGraphLibrary.class,
        DeviceHost.PlacesStandIn.class, DeviceHost.MapsStandIn.class},
        instrumentedPackages = "com.dordatix.obveza")
public class WSFirstUseFragmentTest {

    /** A station that no earlier run in this JVM marked as seen (the tips remember each station they were shown for). */
    private static final String FRESH_STATION = "70:ee:50:00:f1:05";

    // Succeeds only by returning from inside the polling loop. If the deadline passes, it throws
    // with the texts seen on the last pass.
    @Test
    public void aFirstVisitShowsTheFirstTip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs before the cloud and the activity are set up on this application.
        DeviceHost.newProcess(app);
        // try-with-resources closes the test cloud even when the assertion fails. The refresh
        // token is kept in the application's own storage.
        try (TestCloud cloud = new TestCloud(new PreferencesRefreshTokenImpl(new StorageManagerImpl(app)), 8089)) {
            CloudState state = cloud.server.state();
            // Uses FRESH_STATION so that no earlier run has marked the tips as seen for this
            // station. The reading below is 300 seconds old.
            CloudState.Module station = state.addModule(state.createHome(cloud.account, "Maison"), FRESH_STATION, "NAMain", "Salon", null, null);
            state.addMeasure(station.id, state.now() - 300, Map.of("temperature", 21.4));
            cloud.signIn();
            // JVM-wide trust in the server. The finally block removes it so that later tests do
            // not inherit it.
            TestCloud.trustInJvm(cloud.server);

            // getSavedIntent takes out the intent wrapped in the widget's PendingIntent, so the
            // activity starts as a widget tap would start it.
            Intent intent = shadowOf(WgtPendingIntentFactory.getStationDashboardIntent(app, 7, station.id)).getSavedIntent();
            WSDashboardActivity activity = Robolectric.buildActivity(WSDashboardActivity.class, intent).setup().get();

            List<String> texts = new ArrayList<>();
            // The deadline is wall-clock time, 15 seconds ahead. Each pass runs 100 ms of
            // main-looper time, collects the visible texts again from scratch, and sleeps 50 ms so
            // that work on other threads can move on.
            for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                // Cleared on each pass, so the failure message lists only what the last pass saw.
                texts.clear();
                collect(activity.getWindow().getDecorView(), texts);
                if (texts.contains("Indoor") && texts.contains("Follow your indoor climate")) {
                    return;
                }
                Thread.sleep(50);
            }
            throw new AssertionError("shown: " + texts);
        } finally {
            TestCloud.forgetTrust();
        }
    }

    // Depth-first walk that collects the text of each visible TextView. It does not descend into a
    // group that is not VISIBLE, so the texts of hidden slides and of their children are never
    // collected.
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
