package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSEntryPointActivity;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.signinup.SignInUpActivity;
import com.dordatix.dordatix.welcome.WelcomeContract;
import com.dordatix.dordatix.welcome.WelcomeInteractorImpl;
import com.google.android.material.tabs.TabLayout;

import java.net.URI;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** P3.1 / P3.3: the legacy entry screen (main menu, sign-in form) and the legacy sign-in/up screen, at the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LegacyEntryTest {

    @BeforeClass
    public static void trust() throws Exception {
        SignedIn.trust();
    }

    @After
    public void stop() {
        SignedIn.CLOUD.stop();
    }

    private static void account(Activity screen, String email) throws Exception {
        SignedIn.CLOUD.startHttps(URI.create(screen.getString(R.string.ws_api_base)).getPort());
        SignedIn.CLOUD.state().createAccount(email, "rain-2024");
    }

    private static void signIn(Activity screen, int email, int password, int button, String address, String secret) {
        ((TextView) screen.findViewById(email)).setText(address);
        ((TextView) screen.findViewById(password)).setText(secret);
        screen.findViewById(button).performClick();
    }

    /** Logged out (showLogin): the menu's sign-in tab; a wrong password keeps the form, the right one opens the dashboard. */
    @Test
    public void theEntryMenuSignsInAndOpensTheLegacyDashboard() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NABaseApp.getNavigator().showLogin(from);
        WSEntryPointActivity screen = Robolectric.buildActivity(WSEntryPointActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        SignedIn.idle(5);
        TabLayout tabs = screen.findViewById(R.id.EntryPointActivity_tabLayout);
        assertEquals("Login sign up title", tabs.getTabAt(0).getText().toString());
        assertEquals("Sign in", ((TextView) screen.findViewById(R.id.EntryPointActivity_tabButtonLogin)).getText().toString());
        screen.findViewById(R.id.EntryPointActivity_tabButtonLogin).performClick();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.EntryPointActivity_viewPager)).getCurrentItem());

        account(screen, "leo@example.com");
        signIn(screen, R.id.sign_in_input_email, R.id.sign_in_input_password, R.id.sign_in_button_sign_in, "leo@example.com", "wrong");
        SignedIn.idle(40);
        assertNull(shadowOf(screen).getNextStartedActivity());
        signIn(screen, R.id.sign_in_input_email, R.id.sign_in_input_password, R.id.sign_in_button_sign_in, "leo@example.com", "rain-2024");
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            SignedIn.idle(1);
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals("com.dordatix.dordatix.WSDashboardActivity", next.getComponent().getClassName());
        assertEquals(1, SignedIn.CLOUD.state().accessTokens.size());
    }

    /** The welcome interactor's intents open the sign-up or the sign-in tab; the sign-in tab signs in and closes with OK. */
    @Test
    public void theSignInUpScreenOpensItsTabAndSignsIn() throws Exception {
        Intent[] opened = new Intent[2];
        WelcomeInteractorImpl welcome = new WelcomeInteractorImpl(RuntimeEnvironment.getApplication());
        welcome.attachView(new WelcomeContract.View() {
            @Override public void showPrimaryContent() { }
            @Override public void openSignIn(Intent intent) { opened[1] = intent; }
            @Override public void showSecondaryContent() { }
            @Override public void openSignUp(Intent intent) { opened[0] = intent; }
        });
        welcome.signUp();
        welcome.signIn();
        for (int tab = 0; tab < 2; tab++) {
            SignInUpActivity screen = Robolectric.buildActivity(SignInUpActivity.class, opened[tab]).setup().get();
            TabLayout tabs = screen.findViewById(2131362088);
            assertEquals(tab == 0 ? "Sign up" : "Sign in", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
            if (tab == 0) continue;
            account(screen, "mia@example.com");
            signIn(screen, R.id.groupview_signin_password, R.id.groupview_signin_switch_label, R.id.groupview_signin_button, "mia@example.com", "rain-2024");
            for (int i = 0; i < 200 && !screen.isFinishing(); i++) SignedIn.idle(1);
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        }
    }
}
