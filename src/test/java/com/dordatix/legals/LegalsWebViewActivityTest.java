package com.dordatix.legals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import app.testing.TestHiltApplication;
import com.dordatix.dordatix.R;
import auth.TokenManager;
import auth.TokenResponse;
import legals.web.LegalsActivityInjector;
import legals.web.LegalsPresenterImpl;

/**
 * P3.7 legal terms: the screen opened with a legal config loads the page for the app type with the
 * session's token; without a session it shows the error with a retry; leaving it after the logout
 * question gives the result the caller loops on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class LegalsWebViewActivityTest {

    private final TokenManager session = new TokenManager(null, null);

    private LegalsWebViewActivity open() {
        // What the app's ActivityInjector gives the screen: a presenter over the session manager.
        TestHiltApplication.<LegalsWebViewActivity>injectWith(LegalsActivityInjector.class, activity ->
                activity.presenter = new LegalsPresenterImpl(activity.getApplicationContext(), session));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LegalsWebViewActivity.class);
        // name = app type, url = page, label = cookie name (none), text = cookie domain.
        intent.putExtra("EXTRA_LEGAL_CONFIG", new LegalsConfig("app_weather", "https://legals.test/terms", null, null));
        LegalsWebViewActivity screen = Robolectric.buildActivity(LegalsWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void loadsTheTermsWithTheSessionToken() {
        TokenResponse token = new TokenResponse();
        token.accessToken = "access-1";
        token.refreshToken = "refresh-1";
        token.expiresIn = 3600L;
        session.storeToken(token);

        LegalsWebViewActivity screen = open();

        ShadowWebView web = shadowOf(screen.webView);
        assertEquals("https://legals.test/terms?app_type=app_weather", web.getLastLoadedUrl());
        assertEquals("Bearer access-1", web.getLastAdditionalHttpHeaders().get("Authorization"));
    }

    @Test
    public void withoutASessionTheErrorOffersARetry() {
        LegalsWebViewActivity screen = open();

        assertNull(shadowOf(screen.webView).getLastLoadedUrl());
        TextView message = screen.findViewById(R.id.snackbar_text);
        assertTrue(message.getText().toString().startsWith("Error \n"));
        assertTrue(message.getText().toString().contains("invalid_grant"));
        Button retry = screen.findViewById(R.id.snackbar_action);
        assertEquals("Retry", retry.getText().toString());
    }

    @Test
    public void leavingAfterTheLogoutQuestionReturns42() {
        LegalsWebViewActivity screen = open();

        screen.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(42, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
