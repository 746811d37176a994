/*
 * Checks the manage-module screens two ways. First, the app's manifest must route an
 * ACTION_MANAGE_ intent for each weather module type to that type's settings activity. Second, an
 * activity built on ModuleManagementActivity must read the module id, home id and type from such
 * an intent on create. An intent whose type value matches no ModuleType makes create throw
 * IllegalStateException.
 */
package com.dordatix.base.kit.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.ModuleType;

/**
 * A module settings screen reads module id, type and home id from the ACTION_MANAGE_<type> intent
 * (as ModuleIntentFactory.createManageIntent builds it) and refuses a type the app does not know.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a rule; the job's test: RenameModuleDialogFragmentTest
public class ModuleManagementActivityTest {

    /**
     * Empty subclass so Robolectric has a concrete screen to build around
     * ModuleManagementActivity's behaviour.
     */
    public static class RainGaugeSettingsActivity extends ModuleManagementActivity {
    }

    /**
     * Builds the intent by hand: the action prefix plus the type value, and the module id, type
     * value and home id extras under the kit's extra names.
     */
    private static Intent manageIntent(String typeValue) {
        Intent intent = new Intent();
        intent.setAction("com.dordatix.kit.ACTION_MANAGE_" + typeValue);
        intent.putExtra("com.dordatix.kit.EXTRA_MODULE_ID", "05:00:00:00:01:02");
        intent.putExtra("com.dordatix.kit.EXTRA_MODULE_TYPE", typeValue);
        intent.putExtra("com.dordatix.kit.EXTRA_HOME_ID", "home-1");
        return intent;
    }

    @Test
    public void eachManageIntentOpensTheSettingsScreenOfItsType() {
        Context context = RuntimeEnvironment.getApplication();
        String pkg = "com.dordatix.android.kit.weather.management.product.";
        String[][] screens = {
                {ModuleType.WeatherStation.value, pkg + "station.WeatherStationManagementActivity"},
                {ModuleType.WeatherStationOutdoor.value, pkg + "outdoor.OutdoorModuleManagementActivity"},
                {ModuleType.WeatherStationRenmeren.value, pkg + "renmeren.RenmerenModuleManagementActivity"},
                {ModuleType.WeatherStationRainGauge.value, pkg + "cyvilor.CyvilorModuleManagementActivity"},
                {ModuleType.WeatherStationIndoor.value, pkg + "indoor.IndoorModuleManagementActivity"},
        };
        // Each type's intent is limited to the app's own package, so only its manifest entries can
        // resolve it.
        for (String[] screen : screens) {
            Intent intent = manageIntent(screen[0]).setPackage(context.getPackageName());
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            // The type value is the failure message, and a null ResolveInfo is compared as null,
            // so a missing manifest entry fails naming its type instead of throwing.
            assertEquals(screen[0], screen[1], info == null ? null : info.activityInfo.name);
        }
    }

    @Test
    public void readsTheModuleFromTheManageIntent() {
        RainGaugeSettingsActivity screen = Robolectric.buildActivity(RainGaugeSettingsActivity.class,
                manageIntent(ModuleType.WeatherStationRainGauge.value)).create().get();
        assertEquals("05:00:00:00:01:02", screen.moduleId);
        assertEquals("home-1", screen.homeId);
        assertEquals(ModuleType.WeatherStationRainGauge, screen.moduleType);
    }

    @Test
    public void refusesAnUnknownModuleType() {
        // NAXYZ matches no ModuleType value, so reading the type during create must fail.
        assertThrows(IllegalStateException.class, () ->
                Robolectric.buildActivity(RainGaugeSettingsActivity.class, manageIntent("NAXYZ")).create());
    }
}
