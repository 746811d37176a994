package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.di2.AppComponent;
import app.tutorial.Tutorial;
import app.tutorial.TutorialPresenter;
import cloud.CloudServer;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;
import com.dordatix.dordatix.dashboard.DashboardActivity;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support (not a test): the launcher's dashboard of a signed-in account on the cloud stand-in (its demo home),
 * as AppStartTest starts it; the test class trusts the stand-in before its Application starts (TestCloud.trustInJvm).
 */
public final class SignedInDashboard {
    public final JsonObject seeded;
    public final ActivityController<DashboardActivity> controller;

    /** With tutorialsSeen, a returning user: the tutorials are seen, as the tutorial screen's presenter records it. */
    public SignedInDashboard(CloudServer cloud, boolean tutorialsSeen) throws Exception {
        WeatherApplication app = (WeatherApplication) RuntimeEnvironment.getApplication();
        cloud.startHttps(URI.create(app.getString(R.string.ws_api_base)).getPort());
        JsonObject demo = new JsonObject();
        demo.addProperty("email", "ana@example.com");
        demo.addProperty("password", "s3cret-pass");
        seeded = cloud.seedDemo(demo);
        AppStartTest.signIn((AppComponent) app.generatedComponent(), "ana@example.com", "s3cret-pass");
        if (tutorialsSeen) {
            tutorialsSeen((AppComponent) app.generatedComponent());
        }
        controller = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        TextView header = controller.get().findViewById(R.id.toolbar_home_name);
        idleUntil(() -> header.getText().length() > 0);
    }

    /** A returning user: every tutorial is seen, as the tutorial screen's presenter records it. */
    public static void tutorialsSeen(AppComponent component) {
        TutorialPresenter tutorials = new TutorialPresenter(component.tutorialManager2Provider.get());
        for (Tutorial tutorial : new ArrayList<>(tutorials.getTutorialManager().getIncompleteTutorials())) {
            tutorials.inject(tutorial);
        }
    }

    /** Runs the main looper while the app's requests come back, until the condition holds (at most 5 s). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
