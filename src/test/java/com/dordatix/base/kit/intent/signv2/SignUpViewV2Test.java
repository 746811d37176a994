/*
 * Runs sign-up end to end against a local HTTPS cloud server. The launcher intent opens the
 * dashboard, which starts the welcome screen; its sign-up button starts SignActivity, whose form
 * is filled page by page. The email page leads to the password page, the password fills the
 * strength bar, and every consent box is ticked. The sign-up button must then create the account
 * at the server with the picked country, issue one access token and finish the screen with
 * RESULT_OK. Network answers arrive off the main thread, so the test alternates looper time with
 * real sleeps.
 */
package com.dordatix.base.kit.intent.signv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.start.DeviceHost;
import app.start.SignedInHome;
import cloud.CloudServer;
import cloud.CloudState;
import cloud.TestCloud;
import com.dordatix.base.kit.intent.sign.SignActivity;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.dashboard.DashboardActivity;
import com.dordatix.dordatix.welcome.WelcomeActivity;

import java.net.URI;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Kit sign-up: the welcome screen's sign-up opens the sign screen on its sign-up form, whose pages (email,
 * password with its strength bar, country and consents) lead to a new account at the cloud stand-in, signed in.
 * The country picker starts on the locale's country (en-US here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SignUpViewV2Test {

    // One server for the whole class; its certificate is trusted once before the tests and the
    // trust is dropped after them.
    private static final CloudServer CLOUD = new CloudServer();

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        TestCloud.trustNewCertificate(CLOUD);
    }

    @AfterClass
    public static void forgetTheCloud() {
        // Shuts down the server the test started, then removes the trust set up before the class.
        CLOUD.stop();
        TestCloud.forgetTrust();
    }

    // Five rounds of 50 ms of main-looper time plus 10 ms of real sleep, 250 ms of looper time in
    // all, letting background work post back and the looper run it.
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    // Clicks rather than setting the checked state so the boxes' click listeners run, and only
    // clicks unchecked boxes, since a click on a checked one would untick it; recurses through
    // every child group.
    private static void acceptAll(View view) {
        if (view instanceof CompoundButton && !((CompoundButton) view).isChecked()) view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) acceptAll(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void theSignUpPagesCreateTheAccountAndSignItIn() throws Exception {
        // Listens on the port of the API base URL the app is configured with, so the app's own
        // requests reach this server.
        CLOUD.startHttps(URI.create(RuntimeEnvironment.getApplication().getString(R.string.ws_api_base)).getPort());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        DashboardActivity start = Robolectric.buildActivity(DashboardActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The dashboard, with no account signed in, starts the welcome screen; that intent is
        // taken from the dashboard's shadow and launched.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        welcome.findViewById(R.id.welcome_signup_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent signUp = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), signUp.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(SignActivity.class, signUp).setup().get();
        idle();

        SignUpViewV2Impl view = SignedInHome.find(screen.getWindow().getDecorView(), SignUpViewV2Impl.class);
        assertNotNull("no sign-up form", view);
        // The country picker starts on the default locale's country.
        assertEquals("US", view.countrySelection.getSelectedCountryNameCode());
        view.emailEditText.setText("new@example.com");
        idle();
        view.emailNextButton.performClick();
        // Child index 1 of the flipper is the password page; index 2 below is the page holding the
        // consents.
        assertEquals(1, view.viewFlipper.getDisplayedChild());
        view.passwordEditText.setText("Xq7!rainyWind42");
        idle();
        assertFalse(view.strengthBar.isIndeterminate());
        // This password gives a determinate bar at its full value of 100.
        assertEquals(100, view.strengthBar.getProgress());
        view.passwordNextButton.performClick();
        assertEquals(2, view.viewFlipper.getDisplayedChild());
        idle();
        acceptAll(view.consentsView);
        view.signUpButton.button.performClick();
        // Up to 40 idle rounds, 10 s of looper time in all, stopping as soon as the screen
        // finishes.
        for (int i = 0; i < 40 && !screen.isFinishing(); i++) idle();

        CloudState.Account account = CLOUD.state().findAccountByEmail("new@example.com");
        assertNotNull("no account at the cloud", account);
        assertEquals("US", account.country);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Exactly one access token means the new account was signed in once.
        assertEquals(1, CLOUD.state().accessTokens.size());
    }
}
