package com.dordatix.android.kit.weather.install.software;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.di2.AppComponent;
import app.start.AppStartTest;
import app.start.DeviceHost;
import cloud.CloudServer;
import cloud.CloudState;
import cloud.TestCloud;

import com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeItemView;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;
import com.google.gson.JsonObject;

import java.net.URI;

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
 * P5.3: the station's software install, started as the app starts it for a station that the hardware
 * install put in a new home of the account (no name yet): the flow loads the account's homes from the
 * cloud and offers them; choosing one moves the station there at the cloud, and the screen
 * congratulates on that home. Without a station the screen refuses to run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SoftwareInstallActivityTest {

    private static final CloudServer CLOUD = new CloudServer();

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        CLOUD.startHttps(0);
        CLOUD.stop();
        TestCloud.trustInJvm(CLOUD);
    }

    @AfterClass
    public static void forgetTheCloud() {
        CLOUD.stop();
        TestCloud.forgetTrust();
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idleUntil(SoftwareInstallActivity screen, Class<?> type) throws InterruptedException {
        for (int i = 0; i < 200 && find(screen.getWindow().getDecorView(), type) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void theStationMovesToTheChosenHome() throws Exception {
        WeatherApplication app = (WeatherApplication) RuntimeEnvironment.getApplication();
        CLOUD.startHttps(URI.create(app.getString(R.string.ws_api_base)).getPort());
        JsonObject demo = new JsonObject();
        demo.addProperty("email", TestCloud.EMAIL);
        demo.addProperty("password", TestCloud.PASSWORD);
        String demoHome = CLOUD.seedDemo(demo).get("home_id").getAsString();
        CloudState.Home fresh = CLOUD.state().createHome(CLOUD.state().findAccountByEmail(TestCloud.EMAIL), null);
        String station = CLOUD.state().addModule(fresh, null, "NAMain", "New station", null, null).id;
        AppStartTest.signIn((AppComponent) app.generatedComponent(), TestCloud.EMAIL, TestCloud.PASSWORD);

        SoftwareInstallActivity.start(app, fresh.id, station, "New station", "Paris");
        Intent intent = shadowOf(app).getNextStartedActivity();
        SoftwareInstallActivity screen = Robolectric.buildActivity(SoftwareInstallActivity.class, intent).setup().get();
        idleUntil(screen, SelectHomeItemView.class);
        SelectHomeItemView home = (SelectHomeItemView) find(screen.getWindow().getDecorView(), SelectHomeItemView.class);
        assertEquals("Demo home", ((TextView) home.findViewById(R.id.select_home_item_home_name_textview)).getText().toString());

        home.performClick();
        for (int i = 0; i < 200 && screen.findViewById(R.id.software_finish_description) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertTrue(CLOUD.state().homes.get(demoHome).modules.containsKey(station));
        assertFalse(fresh.modules.containsKey(station));
        assertTrue(((TextView) screen.findViewById(R.id.software_finish_description)).getText().toString().endsWith("Demo home"));
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void withoutAStationTheScreenDoesNotRun() {
        try {
            Robolectric.buildActivity(SoftwareInstallActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SoftwareInstallActivity.class)).create();
            fail("started without a station");
        } catch (IllegalStateException expected) {
        }
    }
}
