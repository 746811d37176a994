/*
 * Robolectric tests of LegalsWebViewActivity driven through the SignedIn helpers. SignedIn.trust
 * runs once for the class, and the helper cloud is stopped after each test. open() launches the
 * dashboard and drains the activities it has already started. It then calls the screen's static
 * start, builds the screen from the intent that start queued, and idles so the page load or token
 * failure has happened before any assertion. The first test signs in beforehand; the second leaves
 * the session empty.
 */
package com.dordatix.legals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import app.start.DeviceHost;
import app.start.SignedIn;
import com.dordatix.api.AppType;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.dashboard.DashboardActivity;

/**
 * Legal terms: the consent screen, opened from the dashboard with the intent the app builds for it, loads the
 * terms for the app type with the session's token and closes with OK when the page says the consent is done;
 * without a session it shows the error with a retry; leaving it after the logout question gives the result the
 * dashboard logs out on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LegalsWebViewActivityTest {

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedIn.trust();
    }

    @After
    public void stopTheCloud() {
        SignedIn.CLOUD.stop();
    }

    private static LegalsWebViewActivity open() {
        DashboardActivity dashboard = SignedIn.launch();
        // Draining the started-activity queue makes the next getNextStartedActivity return exactly
        // the intent queued by start.
        while (shadowOf(dashboard).getNextStartedActivity() != null) { } // the routing's own screens
        LegalsWebViewActivity.start(dashboard, AppType.WeatherStation.value(), "https://legals.test/terms");
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        LegalsWebViewActivity screen = Robolectric.buildActivity(LegalsWebViewActivity.class, intent).setup().get();
        SignedIn.idle(40);
        return screen;
    }

    @Test
    public void loadsTheTermsWithTheSessionTokenAndClosesWhenConsentIsDone() throws Exception {
        SignedIn.signIn();
        LegalsWebViewActivity screen = open();

        ShadowWebView web = shadowOf(screen.webView);
        // The loaded URL is the given terms URL with the app type appended as the app_type query
        // parameter.
        assertEquals("https://legals.test/terms?app_type=" + AppType.WeatherStation.value(), web.getLastLoadedUrl());
        // Strips the "Bearer " prefix, then looks the bare token up in the cloud's token table to
        // prove it belongs to the signed-in account.
        String token = web.getLastAdditionalHttpHeaders().get("Authorization").substring("Bearer ".length());
        assertEquals(SignedIn.CLOUD.state().findAccountByEmail(SignedIn.EMAIL).id,
                SignedIn.CLOUD.state().accessTokens.get(token).accountId);

        // Feeding the client the js-frame:shouldExit URL is what makes the screen finish with
        // RESULT_OK.
        screen.webView.client.shouldOverrideUrlLoading(screen.webView, "js-frame:shouldExit");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutASessionTheErrorOffersARetryAndLeavingReturns42() {
        LegalsWebViewActivity screen = open();

        // With no signed-in session no token exists, so nothing is loaded into the web view.
        assertNull(shadowOf(screen.webView).getLastLoadedUrl());
        // Idles one step at a time, at most 200 steps, until the snackbar with the token error is
        // shown.
        for (int i = 0; i < 200 && screen.findViewById(R.id.snackbar_text) == null; i++) {
            SignedIn.idle(1); // the token request's failure
        }
        TextView message = screen.findViewById(R.id.snackbar_text);
        assertTrue(message.getText().toString().contains("invalid_grant"));
        Button retry = screen.findViewById(R.id.snackbar_action);
        assertEquals(screen.getString(R.string.LEG__RETRY), retry.getText().toString());

        // Back press opens the logout question; its positive button ends the screen with result
        // 42.
        screen.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle(1);
        assertEquals(42, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
