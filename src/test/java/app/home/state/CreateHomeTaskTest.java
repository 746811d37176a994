/*
 * Checks that a CreateHomeRequest dispatched on the app's global dispatcher creates the named home
 * for the signed-in account on a local HTTPS CloudServer, and that the app's model then lists it.
 * The static helpers carry an order: trustTheCloud and forgetTheCloud bracket the class, and
 * signedIn must run before dispatch or firstHome. dispatch pumps the main looper until the request
 * completes. AssociateDeviceTaskTest reuses CLOUD and these helpers through package access.
 */
package app.home.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.action.CallbackTracker;
import app.di2.AppComponent;
import app.home.model2.CreatedModel;
import app.homes.CreateHomeRequest;
import app.start.AppStartTest;
import app.start.DeviceHost;
import cloud.CloudServer;
import cloud.TestCloud;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;

import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * The create-home button's CreateHomeRequest on the app's global dispatcher reaches HomeModule2's home
 * registry (CreateHomeTask): the cloud stand-in creates the home and the reloaded homes of the account hold it on
 * completion.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CreateHomeTaskTest {

    // One server for the class, shared with AssociateDeviceTaskTest; its state persists across
    // tests, so each test signs in with its own email.
    static final CloudServer CLOUD = new CloudServer();

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        // Trusts a fresh certificate for CLOUD so the app's HTTPS client accepts the server.
        TestCloud.trustNewCertificate(CLOUD);
    }

    @AfterClass
    public static void forgetTheCloud() {
        // The server is stopped first, then its certificate trust is removed.
        CLOUD.stop();
        TestCloud.forgetTrust();
    }

    /** The app's graph, signed in to an account of the stand-in at the app's cloud address. */
    static AppComponent signedIn(String email) throws Exception {
        WeatherApplication app = (WeatherApplication) RuntimeEnvironment.getApplication();
        // Only the port is taken from the app's ws_api_base resource, so the app's requests reach
        // this server.
        CLOUD.startHttps(URI.create(app.getString(R.string.ws_api_base)).getPort());
        // The account must exist on the server before signIn, which uses the same email and shared
        // test password.
        CLOUD.state().createAccount(email, TestCloud.PASSWORD);
        AppStartTest.signIn((AppComponent) app.generatedComponent(), email, TestCloud.PASSWORD);
        return (AppComponent) app.generatedComponent();
    }

    /** Dispatches a request on the app's global dispatcher; true when it completed without error. */
    static boolean dispatch(AppComponent component, Object request) throws InterruptedException {
        // The latch is counted down only on completion without error; an error leaves it at 1, so
        // the method returns false once the loop runs out.
        CountDownLatch done = new CountDownLatch(1);
        CallbackTracker tracker = new CallbackTracker();
        tracker.setCompletionListener(errorSeen -> { if (!errorSeen) done.countDown(); });
        component.globalDispatcherProvider.get().dispatch(request, tracker);
        // Each round idles the main looper and then waits 25 ms. That is at most 400 × 25 ms = 10
        // s of waiting, and the loop stops early once the latch reaches zero.
        for (int i = 0; i < 400 && done.getCount() > 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            done.await(25, TimeUnit.MILLISECONDS);
        }
        // False covers both an error and a timeout.
        return done.getCount() == 0;
    }

    static String firstHome(AppComponent component) {
        // Expects the model to be a CreatedModel holding at least one home; get(0) throws on an
        // empty list, and only the first home's title is compared.
        return ((CreatedModel) component.globalDispatcherProvider.get().getModel()).baseData.getHomes().get(0).getTitle();
    }

    @Test
    public void theNewHomeIsInTheCloudAndInTheAccount() throws Exception {
        AppComponent component = signedIn("new-home@example.com");

        assertTrue(dispatch(component, new CreateHomeRequest(null, "Chalet")));

        String account = CLOUD.state().findAccountByEmail("new-home@example.com").id;
        // Server-side check: at least one home is named Chalet and lists this account's id among
        // its users.
        assertTrue(CLOUD.state().homes.values().stream().anyMatch(home -> "Chalet".equals(home.name) && home.users.contains(account)));
        assertEquals("Chalet", firstHome(component));
    }
}
