/*
 * Checks where the launcher's DashboardActivity sends a signed-in account, and the demo-mode path
 * from the welcome screen, under Robolectric. All tests share one HTTPS CloudServer. signedIn()
 * starts that server, seeds an account, signs it in through AppStartTest.signIn and marks its
 * tutorials seen. Each test then builds DashboardActivity from a launcher or deep-link intent, and
 * routed() runs the main looper until another activity starts or the toolbar shows a home. Started
 * web screens are followed with webPage(), which fetches from the same server what the web view
 * asked for.
 */
package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.di2.AppComponent;
import cloud.CloudServer;
import cloud.TestCloud;
import com.dordatix.base.kit.webview.WebViewConfig;
import com.dordatix.base.kit.webview.WebviewActivity;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;
import com.dordatix.dordatix.dashboard.DashboardActivity;
import com.dordatix.dordatix.discover.DiscoverActivity;
import com.dordatix.dordatix.tutorial.TutorialActivity;
import com.dordatix.dordatix.welcome.WelcomeActivity;
import com.dordatix.legals.LegalsWebViewActivity;
import com.google.gson.JsonObject;

import java.net.URI;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowWebView;

/**
 * The launcher's routing (DashboardPresenter's routing listener) of a signed-in account at the
 * cloud stand-in with a pending consent or a deep link, and demo mode entered from the welcome screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RoutingTest {

    // One server serves every test in the class; its certificate is trusted once before the first
    // test, and the trust is dropped after the last one.
    private static final CloudServer CLOUD = new CloudServer();

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        TestCloud.trustNewCertificate(CLOUD);
    }

    @AfterClass
    public static void forgetTheCloud() {
        TestCloud.forgetTrust();
    }

    @After
    public void stopTheCloud() {
        // Stopped after each test; signedIn() starts it again for the next test that needs it.
        CLOUD.stop();
    }

    /** The account of AppStartTest's signed-in case, signed in, its tutorials seen; consent pending or not. */
    private static void signedIn(boolean pendingConsent) throws Exception {
        WeatherApplication app = (WeatherApplication) RuntimeEnvironment.getApplication();
        AppComponent component = (AppComponent) app.generatedComponent();
        // Started first, on the port of ws_api_base, before the account is seeded and signed in.
        CLOUD.startHttps(URI.create(app.getString(R.string.ws_api_base)).getPort());
        JsonObject demo = new JsonObject();
        demo.addProperty("email", "ana@example.com");
        demo.addProperty("password", "s3cret-pass");
        CLOUD.seedDemo(demo);
        // Set before sign-in. true sends the launcher to the legals screen in the consent test;
        // false lets the deep links route.
        CLOUD.state().findAccountByEmail("ana@example.com").pendingConsent = pendingConsent;
        AppStartTest.signIn(component, "ana@example.com", "s3cret-pass");
        // Marking the tutorials seen keeps the tutorial screen out of the routing that these tests
        // check.
        SignedInDashboard.tutorialsSeen(component);
    }

    /** Runs the main looper until the screen starts another one, or its header shows a home. */
    private static Intent routed(DashboardActivity dashboard) throws InterruptedException {
        TextView header = dashboard.findViewById(R.id.toolbar_home_name);
        // Up to 240 rounds of 25 ms looper time plus a 25 ms sleep, about 6 s of each. null is
        // returned both when the header shows a home and on timeout, so callers check the header
        // or the intent afterwards.
        for (int i = 0; i < 240; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            if (next != null || header.getText().length() > 0) {
                return next;
            }
            Thread.sleep(25);
        }
        return null;
    }

    /** The page that the web view started by the launcher loads, as the stand-in serves it. */
    private static String webPage(Intent next) throws Exception {
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        // Waits up to 400 rounds of 25 ms looper time for the web view's first loadUrl.
        for (int i = 0; i < 400 && web.getLastLoadedUrl() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(10);
        }
        // The page is fetched with the extra headers that the web view sent. The email checks
        // below expect that page to belong to the signed-in account.
        return TestCloud.load(CLOUD, web.getLastLoadedUrl(), web.getLastAdditionalHttpHeaders(), null);
    }

    /** The legals screen loads the stand-in's terms page; once they are accepted there, the next start shows the dashboard. */
    @Test
    public void aPendingConsentOpensTheLegalsScreenAndTheAcceptedTermsLeadToTheDashboard() throws Exception {
        signedIn(true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, launcher).setup().get();

        Intent next = routed(dashboard);
        assertNotNull("nothing started", next);
        assertEquals(LegalsWebViewActivity.class.getName(), next.getComponent().getClassName());
        LegalsWebViewActivity legals = Robolectric.buildActivity(LegalsWebViewActivity.class, next).setup().get();
        ShadowWebView web = shadowOf(legals.webView);
        for (int i = 0; i < 400 && web.getLastLoadedUrl() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(10);
        }
        String terms = TestCloud.load(CLOUD, web.getLastLoadedUrl(), web.getLastAdditionalHttpHeaders(), null);
        // The terms page must offer the Accept button; the assertion message is the page itself,
        // for diagnosis.
        assertTrue(terms, terms.contains("Accept</button>"));
        // Accepting is a direct POST to /legals/app. With (?s), dot also matches line breaks, so
        // the regex collapses the whole terms page to access_token=<value> taken from its hidden
        // field, and that string becomes the body. If no such field exists, replaceAll leaves the
        // page unchanged and the whole page is sent.
        String accepted = TestCloud.load(CLOUD, CLOUD.baseUrl() + "/legals/app", Map.of(),
                terms.replaceAll("(?s).*name=\"(access_token)\" value=\"([^\"]+)\".*", "$1=$2"));
        // The js-frame link is cut out of the answer page in the same way and handed to the
        // screen's own web view client, after which RESULT_OK is checked.
        legals.webView.client.shouldOverrideUrlLoading(legals.webView,
                accepted.replaceAll("(?s).*href=\"(js-frame:\\w+)\".*", "$1"));
        assertEquals(Activity.RESULT_OK, shadowOf(legals).getResultCode());

        DashboardActivity again = Robolectric.buildActivity(DashboardActivity.class, launcher).setup().get();
        // Calls routed() again for as long as it returns a started intent, so the second dashboard
        // can go on to show its home.
        while (routed(again) != null) { } // its permission request
        assertEquals("Demo home", ((TextView) again.findViewById(R.id.toolbar_home_name)).getText().toString());
    }

    /**
     * The communication-preferences link opens the account site's communication-preferences page at the stand-in with
     * the link's query, titled; the account-linking link opens the authorize page at the stand-in, and its refusal the
     * stand-in's end page; a link that no route matches shows the dashboard.
     */
    @Test
    public void deepLinksOpenTheirPageOrTheDashboard() throws Exception {
        signedIn(false);
        // The query is kept as given: the expected URL is the account base URL followed by the
        // link's path and the same query.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dordatix://communication-preferences?lang=fr&topic=news"));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, link).setup().get();
        Intent next = routed(dashboard);
        assertNotNull("nothing started", next);
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        WebViewConfig config = next.getParcelableExtra("EXTRA_CONFIG");
        assertEquals(dashboard.getString(R.string.base_url_account_prod) + "/communication-preferences?lang=fr&topic=news", config.url);
        assertEquals(dashboard.getString(R.string.KIT__COM_SETTINGS), config.title);
        String shown = webPage(next);
        // Both the path and the email must appear, so the page must be this account's
        // communication-preferences page.
        assertTrue(shown, shown.contains("/account/communication-preferences") && shown.contains("ana@example.com"));
        Intent alexa = new Intent(Intent.ACTION_VIEW, Uri.parse("dordatix://alexa-link?code=c0de&state=s1"));
        // The account-linking link is followed only as far as the URL of the web view it starts,
        // which must be the server's own authorize page.
        String linking = ((WebViewConfig) routed(Robolectric.buildActivity(DashboardActivity.class, alexa).setup().get())
                .getParcelableExtra("EXTRA_CONFIG")).url;
        assertTrue(linking, linking.startsWith("https://127.0.0.1:8089/auth/alexaaccess/")); // the stand-in's page
        // The same link with an error parameter instead of a code leads to the server's end page,
        // whose content is then fetched.
        Intent refused = new Intent(Intent.ACTION_VIEW, Uri.parse("dordatix://alexa-link?error=access_denied&state=s1"));
        String end = webPage(routed(Robolectric.buildActivity(DashboardActivity.class, refused).setup().get()));
        assertTrue(end, end.contains("/partners-apps/thirdapp-link-alexa-end") && end.contains("ana@example.com"));

        // An extra path segment matches no route, so routed() ends on the header and no other
        // screen opens.
        Intent unknown = new Intent(Intent.ACTION_VIEW, Uri.parse("dordatix://communication-preferences/unknown"));
        DashboardActivity other = Robolectric.buildActivity(DashboardActivity.class, unknown).setup().get();
        routed(other);
        assertEquals("Demo home", ((TextView) other.findViewById(R.id.toolbar_home_name)).getText().toString());
    }

    /**
     * Welcome → discover → the station's demo button → the relaunched launcher opens the tutorials of a
     * new user, then shows the simulated home (the bundled simulation data, no account), its outdoor module's
     * temperature and its forecast (the demo's own loaders).
     */
    @Test
    public void demoModeFromTheWelcomeScreenShowsTheSimulatedHome() throws Exception {
        WeatherApplication app = (WeatherApplication) RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // No account is signed in, so the launcher starts the welcome screen. Its intent is read
        // back after one idle of the main looper.
        DashboardActivity start = Robolectric.buildActivity(DashboardActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        welcome.findViewById(R.id.welcome_discover_button).performClick();
        Intent discover = shadowOf(welcome).getNextStartedActivity();
        assertEquals(DiscoverActivity.class.getName(), discover.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(DiscoverActivity.class, discover).setup().get();
        // The station button is pressed first; the mode button is then found inside
        // discover_station_view, and pressing it turns simulationMode on.
        screen.findViewById(R.id.discover_station_button).performClick();
        screen.findViewById(R.id.discover_station_view).findViewById(R.id.discover_mode_button).performClick();
        assertTrue(app.simulationMode);

        // The relaunch is started through the application rather than the discover screen, so it
        // is read from the application's shadow.
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), relaunch.getComponent().getClassName());
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class, relaunch).setup();
        DashboardActivity dashboard = controller.get();
        Intent tutorial = null;
        // Up to 400 rounds of 50 ms. Every intent started in a round is drained, and the last one
        // whose component is TutorialActivity is kept; intents without a component are skipped.
        for (int i = 0; i < 400 && tutorial == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (Intent next = shadowOf(dashboard).getNextStartedActivity(); next != null; next = shadowOf(dashboard).getNextStartedActivity()) {
                tutorial = TutorialActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()) ? next : tutorial;
            }
        }
        // The dashboard is paused and stopped while the tutorial runs, then restarted, started and
        // resumed after the tutorial is destroyed.
        controller.pause().stop();
        ActivityController<TutorialActivity> pages = Robolectric.buildActivity(TutorialActivity.class, tutorial).setup();
        // At most 10 presses of the next button, stopping once the tutorial finishes itself.
        for (int i = 0; i < 10 && !pages.get().isFinishing(); i++) {
            SignedInDashboard.idleUntil(() -> true);
            pages.get().findViewById(R.id.tutorials_view_next).performClick();
        }
        pages.pause().stop().destroy();
        controller.restart().start().resume();
        TextView header = dashboard.findViewById(R.id.toolbar_home_name);
        // Waits up to 400 rounds of 50 ms looper time for the header to show a home name.
        for (int i = 0; i < 400 && header.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals("Discover home", header.getText().toString());
        TextView temperature = dashboard.findViewById(R.id.dashboard_top_view).findViewById(R.id.outdoor_measure_temperature_measure)
                .findViewById(R.id.temperature_current_value).findViewById(R.id.measure_value);
        assertEquals("9", temperature.getText().toString());
        RecyclerView days = dashboard.findViewById(R.id.dashboard_forecast_view).findViewById(R.id.dashboard_forecast_recyclerview);
        // The forecast may arrive after the header, so the test waits for the adapter to hold
        // items before counting seven days.
        SignedInDashboard.idleUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0);
        assertEquals(7, days.getAdapter().getItemCount());
        // Anything other than VISIBLE passes, so GONE and INVISIBLE both count as hidden.
        assertNotEquals(View.VISIBLE, dashboard.findViewById(R.id.dashboard_forecast_view).findViewById(R.id.dashboard_forecast_unreachable).getVisibility());
    }
}
