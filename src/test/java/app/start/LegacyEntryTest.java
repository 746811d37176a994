/*
 * Drives the legacy entry screen and the legacy sign-in/up screen under Robolectric against the
 * HTTPS server held in SignedIn.CLOUD. Most tests go through entry(): it resets the process
 * singletons with DeviceHost.newProcess, opens the entry screen through the navigator, and only
 * then starts the server. The test then clicks views and waits for the screen it expects, with
 * next() or a polling loop. It checks both the intent that was started and the server's own state.
 * stop() stops the server after every test.
 */
package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import cloud.CloudState;
import cloud.TestCloud;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSDashboardActivity;
import com.dordatix.dordatix.WSEntryPointActivity;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.signinup.SignInUpActivity;
import com.dordatix.dordatix.v2.dashboard.fragments.WSDashboardFragment;
import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.dordatix.welcome.WelcomeContract;
import com.dordatix.dordatix.welcome.WelcomeInteractorImpl;
import com.google.android.material.tabs.TabLayout;

import java.net.URI;
import java.time.Duration;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * The legacy entry screen (as the navigator's showLogin opens it: main menu, sign-in and sign-up forms,
 * the discover sheet's demos and video) and the legacy sign-in/up screen (the welcome interactor's intents), against
 * the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LegacyEntryTest {

    // The one password used for every account these tests create and then sign in with; the
    // sign-in test types a different value first to get a refusal.
    private static final String PASSWORD = "Xq7!rainyWind42";

    // Runs once for the class, before any test reaches the first server start in entry().
    @BeforeClass
    public static void trust() throws Exception {
        SignedIn.trust();
    }

    // Stops the shared server after each test. The sign-in/up test also stops it itself at the end
    // of each round.
    @After
    public void stop() {
        SignedIn.CLOUD.stop();
    }

    /** Keeps the last web view that was given a page: a hidden web view belongs to no screen. */
    @Implements(WebView.class)
    public static class LastWebView extends ShadowWebView {
        /**
         * This field is static, so it holds the view of the latest loadUrl call whatever screen
         * made it; it stays null until some web view loads a page.
         */
        static WebView last;
        @RealObject WebView real;

        @Implementation
        protected void loadUrl(String url) {
            // The view is recorded first; the shadow's own loadUrl then records the URL that
            // getLastLoadedUrl returns later.
            last = real;
            super.loadUrl(url);
        }
    }

    // The order matters. Singletons are reset before anything reads NABaseApp. The navigator is
    // called from a bare activity so that its started intent can be read back from that activity's
    // shadow. The server starts on the port of ws_api_base only after the entry screen is set up;
    // URI.getPort gives -1 when the string names no port.
    private static WSEntryPointActivity entry() throws Exception {
        DeviceHost.newProcess(RuntimeEnvironment.getApplication());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NABaseApp.getNavigator().showLogin(from);
        WSEntryPointActivity screen = Robolectric.buildActivity(WSEntryPointActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        SignedIn.CLOUD.startHttps(URI.create(screen.getString(R.string.ws_api_base)).getPort());
        SignedIn.idle(5);
        return screen;
    }

    // Fills the fields pairwise: values[i] goes into fields[i]. fields must be at least as long as
    // values, and any extra fields are left untouched.
    private static void type(Activity screen, int[] fields, String... values) {
        for (int i = 0; i < values.length; i++) ((TextView) screen.findViewById(fields[i])).setText(values[i]);
    }

    /** Accepts the sign-up footer's consents and presses its button. */
    private static void signUp(View footer) {
        // Walks the footer's direct children in layout order and clicks each Button directly.
        // Every other child must contain a view_consent_check_box; otherwise findViewById returns
        // null and the click throws.
        for (int i = 0; i < ((ViewGroup) footer).getChildCount(); i++) {
            View child = ((ViewGroup) footer).getChildAt(i);
            if (child instanceof Button) child.performClick();
            else child.findViewById(R.id.view_consent_check_box).performClick();
        }
    }

    // Polls for up to 200 rounds of SignedIn.idle(1) and returns the first intent the screen
    // starts. It returns null if the screen finishes without starting one, or after the last
    // round.
    private static Intent next(Activity screen) {
        Intent next = null;
        for (int i = 0; i < 200 && next == null && !screen.isFinishing(); i++) {
            SignedIn.idle(1);
            next = shadowOf(screen).getNextStartedActivity();
        }
        return next;
    }

    /** Presses a button of the discover sheet and opens the legacy dashboard that it starts, once the condition holds. */
    private static WSDashboardFragment discover(int button, java.util.function.Predicate<WSDashboardFragment> shown) throws Exception {
        WSEntryPointActivity screen = entry();
        screen.findViewById(R.id.EntryPointActivity_tabPanel).performClick();
        screen.findViewById(button).performClick();
        // The dashboard is built from the intent that next() returns and made visible before its
        // fragment is looked up.
        WSDashboardActivity dashboard = Robolectric.buildActivity(WSDashboardActivity.class, next(screen)).setup().visible().get();
        WSDashboardFragment fragment = NAGenericFragmentV2.findFragment(dashboard, WSDashboardFragment.class);
        // Each of the up to 150 rounds moves the main looper 100 ms ahead and also sleeps 25 ms of
        // real time. That allows at most 15 s of looper time before the final assertion decides.
        for (int i = 0; i < 150 && !shown.test(fragment); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue(shown.test(fragment));
        return fragment;
    }

    /** The station of an account that the stand-in holds. */
    private static CloudState.Module station(String email) {
        // Searches every home whose users list the account and returns the first module there with
        // a null bridge. get() throws NoSuchElementException if no such module exists.
        CloudState state = SignedIn.CLOUD.state();
        String account = state.findAccountByEmail(email).id;
        return state.homes.values().stream().filter(h -> h.users.contains(account))
                .flatMap(h -> h.modules.values().stream()).filter(m -> m.bridge == null).findFirst().get();
    }

    /** The sheet's demo signs the public demo account in and opens the legacy dashboard on its station. */
    @Test
    @Config(shadows = {DeviceHost.NoGraphLibrary.class, DeviceHost.PlacesStandIn.class, DeviceHost.MapsStandIn.class})
    public void theDemoOpensTheLegacyDashboardOfTheDemoAccount() throws Exception {
        // The station's name is read before the dashboard opens; the wait then lasts until any
        // text in the dashboard's window contains it.
        String name = station("public@provider.example").name;
        WSDashboardFragment dashboard = discover(R.id.EntryPointActivity_buttonDemo, f -> SignedInHome.texts(f.getActivity().getWindow().getDecorView()).contains(name));
        assertFalse(dashboard.weatherMapView.showing);
        String account = SignedIn.CLOUD.state().findAccountByEmail("public@provider.example").id;
        // A refresh token held for the public account shows that the sign-in went through the
        // server, not only that a screen opened.
        assertTrue(SignedIn.CLOUD.state().refreshTokens.values().stream().anyMatch(t -> t.accountId.equals(account)));
    }

    /** The sheet's weather map signs the map account in and opens the legacy dashboard's map on that account's station. */
    @Test
    @Config(shadows = {DeviceHost.NoGraphLibrary.class, DeviceHost.PlacesStandIn.class, DeviceHost.MapsStandIn.class})
    public void theWeatherMapDemoOpensTheMapOnTheMapAccountsStation() throws Exception {
        // Waits until the map is showing and a station is selected, because selectedStation is
        // dereferenced right after.
        WSDashboardFragment dashboard = discover(R.id.EntryPointActivity_topDemoLayout,
                f -> f.weatherMapView.showing && f.weatherMapView.selectedStation != null);
        assertEquals(station("map@provider.example").id, dashboard.weatherMapView.selectedStation.id);
    }

    /**
     * The sheet's video button loads the discover page (a setting of the app, at the stand-in) in its hidden web view,
     * whose client opens the page's video link in the video app.
     */
    @Test
    @Config(shadows = LastWebView.class)
    public void theVideoButtonOpensTheDiscoverVideo() throws Exception {
        WSEntryPointActivity screen = entry();
        screen.findViewById(R.id.EntryPointActivity_tabPanel).performClick();
        screen.findViewById(R.id.EntryPointActivity_buttonWeathermapDemo).performClick();
        // What the web view does: it loads the page at the stand-in and goes on to the page's link.
        String url = shadowOf(LastWebView.last).getLastLoadedUrl();
        // The page is fetched from the server with no headers and no body, and the first href in
        // it is the link that the web view would follow.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(TestCloud.load(SignedIn.CLOUD, url, Map.of(), null));
        assertTrue(link.find());
        // The href is resolved against the page URL, so a relative link becomes absolute. A true
        // result means the app's own client handles the link, here by starting the intent that is
        // read next.
        assertTrue(shadowOf(LastWebView.last).getWebViewClient().shouldOverrideUrlLoading(LastWebView.last, URI.create(url).resolve(link.group(1)).toString()));
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("vnd.youtube:StationTour", video.getDataString());
    }

    /** The menu's sign-in: a wrong password keeps the form, the right one opens the legacy dashboard. */
    @Test
    public void theEntryMenuSignsInAndOpensTheLegacyDashboard() throws Exception {
        WSEntryPointActivity screen = entry();
        TabLayout tabs = screen.findViewById(R.id.EntryPointActivity_tabLayout);
        assertEquals("Login sign up title", tabs.getTabAt(0).getText().toString());
        assertEquals("Sign in", ((TextView) screen.findViewById(R.id.EntryPointActivity_tabButtonLogin)).getText().toString());
        screen.findViewById(R.id.EntryPointActivity_tabButtonLogin).performClick();
        // Page 1 of the pager is where the sign-in button moves the pager to.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.EntryPointActivity_viewPager)).getCurrentItem());

        // The account is created only after the screen is up, right before the first sign-in
        // attempt.
        SignedIn.CLOUD.state().createAccount("leo@example.com", PASSWORD);
        int[] form = {R.id.sign_in_input_email, R.id.sign_in_input_password};
        type(screen, form, "leo@example.com", "wrong");
        screen.findViewById(R.id.sign_in_button_sign_in).performClick();
        // After forty idle rounds, no started activity means the wrong password kept the form
        // open.
        SignedIn.idle(40);
        assertNull(shadowOf(screen).getNextStartedActivity());
        type(screen, form, "leo@example.com", PASSWORD);
        screen.findViewById(R.id.sign_in_button_sign_in).performClick();
        // If next() returns null, getComponent() throws and the test fails.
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
        // Checks the server's state as well, so an opened dashboard alone does not pass the test.
        assertNotNull(SignedIn.CLOUD.state().findAccountByEmail("zoe@example.com"));
    }

    /** The welcome interactor's intents open the sign-up or the sign-in tab; each ends with OK at the stand-in. */
    @Test
    public void theSignInUpScreenSignsUpAndSignsIn() throws Exception {
        // Index 0 receives the sign-up intent and index 1 the sign-in intent, matching the loop's
        // tab numbers.
        Intent[] opened = new Intent[2];
        WelcomeInteractorImpl welcome = new WelcomeInteractorImpl(RuntimeEnvironment.getApplication());
        welcome.attachView(new WelcomeContract.View() {
            @Override public void showPrimaryContent() { }
            @Override public void openSignIn(Intent intent) { opened[1] = intent; }
            @Override public void showSecondaryContent() { }
            @Override public void openSignUp(Intent intent) { opened[0] = intent; }
        });
        // The view is attached first, because signUp() and signIn() hand their intents to it.
        welcome.signUp();
        welcome.signIn();
        for (int tab = 0; tab < 2; tab++) {
            SignInUpActivity screen = Robolectric.buildActivity(SignInUpActivity.class, opened[tab]).setup().get();
            // Each round starts the server after its screen is built and stops it at the end, so
            // the next round can start it again.
            SignedIn.CLOUD.startHttps(URI.create(screen.getString(R.string.ws_api_base)).getPort());
            TabLayout tabs = screen.findViewById(2131362088);
            assertEquals(tab == 0 ? "Sign up" : "Sign in", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
            if (tab == 0) {
                type(screen, new int[]{R.id.email, R.id.password, R.id.passwordConfirm}, "mia@example.com", PASSWORD, PASSWORD);
                signUp(screen.findViewById(R.id.signUpFooterView));
            } else {
                // The email goes into the first field and the password into the second, in that
                // order.
                type(screen, new int[]{R.id.groupview_signin_password, R.id.groupview_signin_switch_label}, "mia@example.com", PASSWORD);
                screen.findViewById(R.id.groupview_signin_button).performClick();
            }
            // The returned intent is not used; this call only waits for the request to end, after
            // which the screen must be finishing with RESULT_OK.
            next(screen);
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            SignedIn.CLOUD.stop();
        }
        // The server's state outlives stop(), so the account made in round 0 is still found after
        // the loop.
        assertNotNull(SignedIn.CLOUD.state().findAccountByEmail("mia@example.com"));
    }
}
