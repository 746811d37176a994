package com.dordatix.base.kit.intent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import app.start.DeviceHost;
import org.robolectric.annotation.ConscryptMode;

import app.di2.AppComponent;
import app.sync.ManageModuleIntent;
import app.sync.ModuleType;
import com.dordatix.dordatix.WeatherApplication;

/**
 * A configure-module screen accepts the intent that ModuleIntentFactory.createConfigurationIntent
 * builds (action ACTION_CONFIGURATION_<type>, module id, type value, home id) and refuses one without the home id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ModuleConfigureActivityTest {

    /** The kit screens extend the abstract base; this one adds nothing. */
    public static class OutdoorConfigureActivity extends ModuleConfigureActivity {
    }

    /** The configuration intent, as the app's ModuleIntentFactory (from the app's graph) builds it for the module. */
    private static Intent configurationIntent(String homeId) {
        AppComponent component =
                (AppComponent) ((WeatherApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        return component.kitIntentHelperProvider.get().createConfigurationIntent(new ManageModuleIntent.Builder()
                .deviceId("02:00:00:aa:bb:cc").deviceName(homeId).priority(ModuleType.WeatherStationOutdoor).build());
    }

    @Test
    public void acceptsTheConfigurationIntent() {
        OutdoorConfigureActivity screen =
                Robolectric.buildActivity(OutdoorConfigureActivity.class, configurationIntent("home-1")).create().get();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void refusesAnIntentWithoutHomeId() {
        assertThrows(IllegalStateException.class, () ->
                Robolectric.buildActivity(OutdoorConfigureActivity.class, configurationIntent(null)).create());
    }
}
