package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.weather.behavior.CurrentStationBehavior;
import com.dordatix.dordatix.WeatherApplication;
import com.dordatix.dordatix.dashboard.DashboardActivity;
import com.dordatix.dordatix.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * P1.1 (the app's start): the Application the manifest names, WeatherApplication, builds its
 * component (app.di2.AppComponent, from Hilt_WeatherApplication's module instances), injects
 * itself through WeatherApplicationInjector, runs MultiKitApplication's kit start (the global
 * model from an empty account) and registers the current-station pulling behaviour in onCreate.
 * P1.3 / P3.2: the launcher, DashboardActivity, routes a user without an account to the welcome screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
public class AppStartTest {

    @Test
    public void theApplicationBuildsItsComponentAndInjectsItself() {
        WeatherApplication app = (WeatherApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.injected);
        assertNotNull(app.generatedComponent());
        assertNotNull(app.networkCallback);
        assertTrue(app.registry.getBehaviors().containsKey(CurrentStationBehavior.class));
    }

    @Test
    public void theLauncherSendsAUserWithoutAnAccountToTheWelcomeScreen() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
