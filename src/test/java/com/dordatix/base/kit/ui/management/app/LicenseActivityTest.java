package com.dordatix.base.kit.ui.management.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import app.testing.HostActivity;
import app.testing.TestHiltApplication;
import com.dordatix.dordatix.R;

/**
 * P3.9 app settings, licences: the information row of the app settings opens the licence screen from the
 * manifest, which shows the bundled licence page; up leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class LicenseActivityTest {

    @Test
    public void informationRowOpensTheLicences() {
        HostActivity settings = Robolectric.buildActivity(HostActivity.class).setup().get();
        AppManagementView view = new AppManagementView(settings, null);
        view.getRowLayout().addView(view.getInformationRow()); // what the settings screen does in developer mode
        settings.setContentView(view);

        view.getInformationRow().performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(LicenseActivity.class.getName(), started.getComponent().getClassName());

        LicenseActivity screen = Robolectric.buildActivity(LicenseActivity.class, started).setup().get();
        WebView page = screen.findViewById(R.id.license_webview);
        assertEquals("file:///android_asset/licenses.html", shadowOf(page).getLastLoadedUrl());

        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(screen.isFinishing());
    }
}
