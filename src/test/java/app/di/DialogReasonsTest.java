package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.di2.AppComponent;
import app.start.DeviceHost;
import app.start.SignedIn;
import cloud.CloudState;
import com.dordatix.auth.AuthManager;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;
import com.dordatix.dordatix.dashboard.DashboardActivity;
import com.dordatix.dordatix.welcome.WelcomeActivity;
import home.menu.MenuEntry;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Log out: the drawer's log-out entry of a signed-in user revokes the session at the cloud and restarts the
 * app from its launcher, the app's AuthManager no longer counts as logged in, and the next start shows the welcome
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DialogReasonsTest {

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedIn.trust();
    }

    @After
    public void stopTheCloud() {
        SignedIn.CLOUD.stop();
    }

    @Test
    public void logOutRevokesTheSessionAndTheNextStartShowsTheWelcomeScreen() throws Exception {
        SignedIn.signIn();
        CloudState cloud = SignedIn.CLOUD.state();
        DashboardActivity dashboard = SignedIn.launch();
        // The app's session is the only one that the stand-in holds.
        assertEquals(1, cloud.refreshTokens.size());
        AuthManager auth = ((AppComponent) ((WeatherApplication) RuntimeEnvironment.getApplication()).generatedComponent()).authManagerProvider.get();
        assertTrue(auth.isLogged());

        dashboard.interactor.onMenuEntryClicked(new MenuEntry(12, R.string.__LOGOUT_BTN, 0), dashboard);
        for (int i = 0; i < 200 && !cloud.refreshTokens.isEmpty(); i++) {
            SignedIn.idle(1);
        }
        assertTrue("the session is not revoked", cloud.refreshTokens.isEmpty());
        // The launcher starts again once the app has the cloud's answer (after any screen that the dashboard opened before).
        Intent restart = null;
        for (int i = 0; i < 200 && restart == null; i++) {
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null && restart == null;
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                restart = DashboardActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            SignedIn.idle(1);
        }
        assertNotNull("the launcher is not started again", restart);
        assertFalse("still logged in", auth.isLogged());

        DashboardActivity next = SignedIn.launch();
        Intent shown = shadowOf(next).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), shown.getComponent().getClassName());
    }
}
