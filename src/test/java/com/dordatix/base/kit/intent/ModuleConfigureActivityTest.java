package com.dordatix.base.kit.intent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.ModuleType;

/**
 * P7.9: a configure-module screen accepts the intent that ModuleIntentFactory.createConfigurationIntent
 * builds (action ACTION_CONFIGURATION_<type>, module id, type value, home id) and refuses one without the home id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class ModuleConfigureActivityTest {

    /** The kit screens extend the abstract base; this one adds nothing. */
    public static class OutdoorConfigureActivity extends ModuleConfigureActivity {
    }

    private static Intent configurationIntent(String homeId) {
        ModuleType type = ModuleType.WeatherStationOutdoor;
        Intent intent = new Intent();
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.setAction("com.dordatix.kit.ACTION_CONFIGURATION_" + type);
        intent.putExtra("com.dordatix.kit.EXTRA_MODULE_ID", "02:00:00:aa:bb:cc");
        intent.putExtra("com.dordatix.kit.EXTRA_MODULE_TYPE", type.value);
        if (homeId != null) {
            intent.putExtra("com.dordatix.kit.EXTRA_HOME_ID", homeId);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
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
