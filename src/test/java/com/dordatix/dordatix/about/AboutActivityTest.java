/*
 * Launches the signed-in dashboard, taps its drawer footer and builds the activity from the intent
 * the dashboard then started, checking that its web view loaded the bundled licences page with
 * JavaScript enabled and that the up item finishes it.
 */
package com.dordatix.dordatix.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.start.DeviceHost;
import app.start.SignedIn;
import com.dordatix.dordatix.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** About: the drawer footer opens the screen, which shows the bundled licence page; up leaves it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
public class AboutActivityTest {

    @Test
    public void theDrawerFooterShowsTheLicencesAndUpCloses() {
        DashboardActivity dashboard = SignedIn.launch();
        // Every intent queued while launching is drained here, so the next one read after the
        // footer tap is the About screen's.
        while (shadowOf(dashboard).getNextStartedActivity() != null) { } // the routing's own screens

        dashboard.activityDashboardMenuView.getListener().onFooterClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();

        assertEquals("file:///android_asset/licenses.html", shadowOf(screen.webView).getLastLoadedUrl());
        assertTrue(screen.webView.getSettings().getJavaScriptEnabled());
        // A true return means the home item was handled by the screen, not passed on.
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(screen.isFinishing());
    }
}
