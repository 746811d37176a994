package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * P3.1 / P3.3: the legacy entry screen (as the navigator's showLogin opens it: main menu, sign-in and sign-up forms)
 * and the legacy sign-in/up screen (the welcome interactor's intents), against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LegacyEntryTest {

    private static final String PASSWORD = "Xq7!rainyWind42";

    @BeforeClass
    public static void trust() throws Exception {
        SignedIn.trust();
    }

    @After
    public void stop() {
        SignedIn.CLOUD.stop();
    }

    private static WSEntryPointActivity entry() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NABaseApp.getNavigator().showLogin(from);
        WSEntryPointActivity screen = Robolectric.buildActivity(WSEntryPointActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        SignedIn.CLOUD.startHttps(URI.create(screen.getString(R.string.ws_api_base)).getPort());
        SignedIn.idle(5);
        return screen;
    }

    private static void type(Activity screen, int[] fields, String... values) {
        for (int i = 0; i < values.length; i++) ((TextView) screen.findViewById(fields[i])).setText(values[i]);
    }

    /** Accepts the sign-up footer's consents and presses its button. */
    private static void signUp(View footer) {
        for (int i = 0; i < ((ViewGroup) footer).getChildCount(); i++) {
            View child = ((ViewGroup) footer).getChildAt(i);
            if (child instanceof Button) child.performClick();
            else child.findViewById(R.id.view_consent_check_box).performClick();
        }
    }

    private static Intent next(Activity screen) {
        Intent next = null;
        for (int i = 0; i < 200 && next == null && !screen.isFinishing(); i++) {
            SignedIn.idle(1);
            next = shadowOf(screen).getNextStartedActivity();
        }
        return next;
    }

    /** The menu's sign-in: a wrong password keeps the form, the right one opens the legacy dashboard. */
    @Test
    public void theEntryMenuSignsInAndOpensTheLegacyDashboard() throws Exception {
        WSEntryPointActivity screen = entry();
        TabLayout tabs = screen.findViewById(R.id.EntryPointActivity_tabLayout);
        assertEquals("Login sign up title", tabs.getTabAt(0).getText().toString());
        assertEquals("Sign in", ((TextView) screen.findViewById(R.id.EntryPointActivity_tabButtonLogin)).getText().toString());
        screen.findViewById(R.id.EntryPointActivity_tabButtonLogin).performClick();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.EntryPointActivity_viewPager)).getCurrentItem());

        SignedIn.CLOUD.state().createAccount("leo@example.com", PASSWORD);
        int[] form = {R.id.sign_in_input_email, R.id.sign_in_input_password};
        type(screen, form, "leo@example.com", "wrong");
        screen.findViewById(R.id.sign_in_button_sign_in).performClick();
        SignedIn.idle(40);
        assertNull(shadowOf(screen).getNextStartedActivity());
        type(screen, form, "leo@example.com", PASSWORD);
        screen.findViewById(R.id.sign_in_button_sign_in).performClick();
        assertEquals("com.dordatix.dordatix.WSDashboardActivity", next(screen).getComponent().getClassName());
    }

    /** The menu's sign-up creates the account at the stand-in and opens the legacy dashboard. */
    @Test
    public void theEntryMenuSignsUp() throws Exception {
        WSEntryPointActivity screen = entry();
        screen.findViewById(R.id.EntryPointActivity_tabButtonDemo).performClick();
        type(screen, new int[]{R.id.sign_in_email, R.id.sign_in_password, R.id.sign_up_password_confirm}, "zoe@example.com", PASSWORD, PASSWORD);
        signUp(screen.findViewById(R.id.sign_up_footer));
        assertEquals("com.dordatix.dordatix.WSDashboardActivity", next(screen).getComponent().getClassName());
        assertNotNull(SignedIn.CLOUD.state().findAccountByEmail("zoe@example.com"));
    }

    /** The welcome interactor's intents open the sign-up or the sign-in tab; each ends with OK at the stand-in. */
    @Test
    public void theSignInUpScreenSignsUpAndSignsIn() throws Exception {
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
            SignedIn.CLOUD.startHttps(URI.create(screen.getString(R.string.ws_api_base)).getPort());
            TabLayout tabs = screen.findViewById(2131362088);
            assertEquals(tab == 0 ? "Sign up" : "Sign in", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
            if (tab == 0) {
                type(screen, new int[]{R.id.email, R.id.password, R.id.passwordConfirm}, "mia@example.com", PASSWORD, PASSWORD);
                signUp(screen.findViewById(R.id.signUpFooterView));
            } else {
                type(screen, new int[]{R.id.groupview_signin_password, R.id.groupview_signin_switch_label}, "mia@example.com", PASSWORD);
                screen.findViewById(R.id.groupview_signin_button).performClick();
            }
            next(screen);
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            SignedIn.CLOUD.stop();
        }
        assertNotNull(SignedIn.CLOUD.state().findAccountByEmail("mia@example.com"));
    }
}
