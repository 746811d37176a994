/*
 * Tests ExternalLinkRouter.findRoute over a set of the two deep link handlers and the debug link
 * kit, all sharing one DeepLinkConfig, and checks through the package manager which activity a
 * VIEW intent for a link resolves to. setUp clears FLAG_DEBUGGABLE before the config is built, so
 * each test starts as a non-debuggable app; only the last test sets the flag and refreshes the
 * config.
 */
package app.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.preference.f_2;

import app.configurators.ConfiguratorSet;
import app.deeplink.DeepLinkConfig;
import app.deeplink.DeepLinkHandlers;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A deep link opened from outside reaches the dashboard's presenter as the route that the router
 * finds for it: the app's deep link handlers and the debug list of links, as the component binds them.
 * The manifest hands the links' VIEW intents to the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the router needs no app; WeatherApplication is not in the build yet
public class ExternalLinkRouterTest {

    private Application app;
    private DeepLinkConfig config;
    private ExternalLinkRouter router;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cleared before the config reads it, so the debug link kit starts switched off; the first
        // assertion of the last test depends on this.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        config = new DeepLinkConfig(app);
        DeepLinkHandlers handlers = new DeepLinkHandlers();
        // The debug kit and the router get the same config instance, so one refresh of config
        // changes what the router answers.
        router = new ExternalLinkRouter(new ConfiguratorSet<ExternalLinkKit>(Arrays.asList(
                handlers.new AlexaLinkHandler(),
                handlers.new CommunicationPreferenceHandler(),
                new DebugExternalLinkKit(config))), config);
    }

    @Test
    public void accountLinkingCallbackKeepsItsParameters() {
        // Both query parameters come back unchanged in the result's params map, keyed by their
        // names.
        f_2 route = router.findRoute(Uri.parse("dordatix://alexa-link?code=c0de&state=s1"));

        assertTrue(route instanceof DeepLinkHandlers.AlexaLinkResult);
        assertEquals("c0de", ((DeepLinkHandlers.AlexaLinkResult) route).getParams().get("code"));
        assertEquals("s1", ((DeepLinkHandlers.AlexaLinkResult) route).getParams().get("state"));
    }

    @Test
    public void communicationPreferencesLinkOpensItsPage() {
        Uri link = Uri.parse("dordatix://communication-preferences?section=news");
        f_2 route = router.findRoute(link);

        assertTrue(route instanceof DeepLinkHandlers.CommunicationPreferenceResult);
        // The expected page is the account base URL from resources followed by the link's host as
        // a path plus its query: communication-preferences?section=news becomes base +
        // "/communication-preferences?section=news".
        assertEquals(Uri.parse(app.getString(com.dordatix.dordatix.R.string.base_url_account_prod) + "/communication-preferences?section=news"),
                ((DeepLinkHandlers.CommunicationPreferenceResult) route).getUri());
    }

    @Test
    public void viewIntentOfADeepLinkOpensTheLauncherActivity() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("dordatix://alexa-link?code=c0de&state=s1"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution goes through the manifest's intent filters; the BROWSABLE category is added
        // to the intent before it is resolved.
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);

        assertNotNull(target);
        assertEquals("com.dordatix.dordatix.dashboard.DashboardActivity", target.activityInfo.name);
        assertTrue(router.findRoute(view.getData()) instanceof DeepLinkHandlers.AlexaLinkResult);
        // This intent names an unknown host and carries no category; no activity resolves it, so
        // null is expected.
        assertNull(app.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("dordatix://unknown-host")), 0));
    }

    @Test
    public void unknownHostOrSchemeFindsNoRoute() {
        // Both the scheme and the host must match: an https link whose host is alexa-link gets no
        // route, just like an unknown host.
        assertNull(router.findRoute(Uri.parse("dordatix://unknown-host?code=1")));
        assertNull(router.findRoute(Uri.parse("https://alexa-link/?code=1")));
    }

    @Test
    public void debugListOfLinksAnswersOnlyInADebuggableBuild() {
        Uri debugLink = Uri.parse("dordatix://debugExternalLinks");
        // Null here because setUp cleared the debuggable flag before the config was built.
        assertNull(router.findRoute(debugLink));

        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // The assertion below depends on this call: refresh makes the config read the flag again
        // after it has been set.
        config.refresh();
        assertNotNull(router.findRoute(debugLink));
    }
}
