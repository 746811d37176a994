package com.dordatix.base.kit.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.start.DeviceHost;
import app.start.SignedIn;
import cloud.TestCloud;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.dashboard.DashboardActivity;
import home.menu.MenuEntry;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowWebView;

/**
 * Web pages: the drawer's "My account" entry of a signed-in user opens the web view screen from the manifest,
 * which shows the page's title and, once the session's token is fresh at the cloud, loads the page with the
 * session's headers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WebviewActivityTest {

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedIn.trust();
    }

    @After
    public void stopTheCloud() {
        SignedIn.CLOUD.stop();
    }

    @Test
    public void myAccountLoadsWithTheSessionsHeaders() throws Exception {
        SignedIn.signIn();
        DashboardActivity dashboard = SignedIn.launch();
        while (shadowOf(dashboard).getNextStartedActivity() != null) { } // the tutorials of a first start

        dashboard.interactor.onMenuEntryClicked(new MenuEntry(8, R.string.__COM_SETTINGS_MY_ACCOUNT, 0), dashboard);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), dashboard.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        WebviewActivity screen = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        SignedIn.idle(40);

        assertEquals(screen.getString(R.string.__COM_SETTINGS_MY_ACCOUNT), screen.getSupportActionBar().getTitle());
        ShadowWebView page = shadowOf(screen.webView);
        assertEquals(screen.config.url, page.getLastLoadedUrl());
        // the stand-in serves the page to the session that the headers carry
        assertTrue(TestCloud.load(SignedIn.CLOUD, page.getLastLoadedUrl(), page.getLastAdditionalHttpHeaders(), null)
                .contains(SignedIn.EMAIL));
    }

    @Test
    public void anIntentWithoutItsConfigClosesTheScreen() throws Exception {
        SignedIn.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class);
        WebviewActivity screen = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();

        assertTrue(screen.isFinishing());
    }
}
