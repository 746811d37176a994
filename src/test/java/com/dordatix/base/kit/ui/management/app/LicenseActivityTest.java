/*
 * Signs in against the shared test cloud, opens the dashboard, and follows intents by hand from
 * screen to screen. Each next activity is built from the intent its predecessor started. The test
 * then checks the settings rows, the loaded licence page, and finishing on up.
 */
package com.dordatix.base.kit.ui.management.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.fakes.RoboMenuItem;

import app.start.DeviceHost;
import app.start.SignedIn;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.dashboard.DashboardActivity;
import home.menu.MenuEntry;

/**
 * App settings and licences: the drawer's theme entry opens the app settings from the manifest, with its
 * toolbar and the theme and trust-device rows under their titles; in developer mode its information row opens
 * the licence screen, which shows the bundled licence page; up leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LicenseActivityTest {

    // Trust is set up once for the class, while the cloud is stopped after each test.
    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedIn.trust();
    }

    @After
    public void stopTheCloud() {
        SignedIn.CLOUD.stop();
    }

    @Test
    public void theThemeEntryOpensTheSettingsWhoseInformationRowOpensTheLicences() throws Exception {
        SignedIn.signIn();
        DashboardActivity dashboard = SignedIn.launch();
        // Drains every activity started on a first start, so the next started activity is the one
        // the menu entry opens.
        while (shadowOf(dashboard).getNextStartedActivity() != null) { } // the tutorials of a first start

        dashboard.interactor.onMenuEntryClicked(new MenuEntry(14, R.string.__THEME_PICKER_TITLE, 0), dashboard);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        AppManagementActivity settings = Robolectric.buildActivity(AppManagementActivity.class,
                intent.putExtra("DEVELOPER_MODE", true)).setup().get();

        assertTrue(settings.findViewById(R.id.app_management_toolbar) instanceof androidx.appcompat.widget.Toolbar);
        AppManagementView view = settings.findViewById(R.id.app_management_view);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < view.getRowLayout().getChildCount(); i++) {
            TextView title = view.getRowLayout().getChildAt(i).findViewById(R.id.settings_row_title);
            // Rows without a title view add nothing, and each title ends in ";". The prefix check
            // therefore requires the theme title and then the trust-device title as the first two
            // titled rows.
            titles.append(title == null ? "" : title.getText() + ";");
        }
        assertTrue(titles.toString(), titles.toString().startsWith(settings.getString(R.string.NUI__THEME_PICKER_TITLE) + ";"
                + settings.getString(R.string.KUI__TRUST_DEVICE_TITLE) + ";"));

        view.getInformationRow().performClick();
        // The licence screen is built from whatever intent the information row started.
        LicenseActivity screen = Robolectric.buildActivity(LicenseActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        WebView page = screen.findViewById(R.id.license_webview);
        assertEquals("file:///android_asset/licenses.html", shadowOf(page).getLastLoadedUrl());
        // The up item is android.R.id.home; handling it returns true and finishes the screen.
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(screen.isFinishing());
    }
}
