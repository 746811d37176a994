package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.di2.AppComponent;
import cloud.CloudServer;
import cloud.TestCloud;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;
import com.dordatix.dordatix.dashboard.DashboardActivity;
import com.google.gson.JsonObject;

import java.net.URI;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support (not a test) for the jobs of a signed-in user, as AppStartTest starts them: the cloud stand-in,
 * trusted by the JVM before the app starts ({@link #trust()} in a BeforeClass), runs where the app's ws_api_base
 * points; the demo account is signed in as the app's sign-in screen does; the launcher opens the dashboard.
 */
public final class SignedIn {
    /** A new stand-in for each test class, made by {@link #trust()}. */
    public static CloudServer CLOUD;
    public static final String EMAIL = "ana@example.com";
    public static final String PASSWORD = "s3cret-pass";

    private SignedIn() {
    }

    public static void trust() throws Exception {
        CLOUD = new CloudServer();
        TestCloud.trustNewCertificate(CLOUD);
    }

    /** The stand-in with the demo account (its home, station and modules), signed in; gives what seedDemo gives. */
    public static JsonObject signIn() throws Exception {
        WeatherApplication app = (WeatherApplication) RuntimeEnvironment.getApplication();
        CLOUD.startHttps(URI.create(app.getString(R.string.ws_api_base)).getPort());
        JsonObject demo = new JsonObject();
        demo.addProperty("email", EMAIL);
        demo.addProperty("password", PASSWORD);
        JsonObject seeded = CLOUD.seedDemo(demo);
        AppStartTest.signIn((AppComponent) app.generatedComponent(), EMAIL, PASSWORD);
        return seeded;
    }

    /** The launcher, as the home screen starts it. */
    public static DashboardActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, launcher).setup().get();
        idle(40);
        return dashboard;
    }

    /** Runs the main looper while the app's background requests answer. */
    public static void idle(int times) {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
