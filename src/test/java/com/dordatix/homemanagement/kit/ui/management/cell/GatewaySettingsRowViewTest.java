package com.dordatix.homemanagement.kit.ui.management.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.appcompat.app.AppCompatActivity;

import app.sync.ManageModuleIntent;
import app.sync.ModuleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Station and module settings: tapping a gateway row opens the module's manage intent that
 * ModuleIntentFactory builds, and it resolves through the manifest's ACTION_MANAGE_<type> filter to that
 * type's settings screen, with the module and home ids; a module of unknown type opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a rule; the job's test: RenameModuleDialogFragmentTest
public class GatewaySettingsRowViewTest {

    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private GatewaySettingsRowView row(ModuleType type) {
        GatewaySettingsRowView row = new GatewaySettingsRowView(host, null);
        row.setGateway(new ManageModuleIntent.Builder().deviceId("70:ee:50:00:00:01").deviceName("home-1")
                .priority(type).summary("Main station").build());
        return row;
    }

    @Test
    public void tapOpensTheModuleSettingsScreenOfItsType() {
        GatewaySettingsRowView row = row(ModuleType.NAModule1);
        row.performClick();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("com.dordatix.kit.ACTION_MANAGE_NAModule1", started.getAction());
        assertEquals("70:ee:50:00:00:01", started.getStringExtra("com.dordatix.kit.EXTRA_MODULE_ID"));
        assertEquals("home-1", started.getStringExtra("com.dordatix.kit.EXTRA_HOME_ID"));
        ResolveInfo screen = host.getPackageManager().resolveActivity(started, 0);
        assertEquals("com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementActivity",
                screen.activityInfo.name);
    }

    @Test
    public void unknownModuleTypeOpensNothing() {
        GatewaySettingsRowView row = row(ModuleType.Unknown);
        assertThrows(IllegalArgumentException.class, row::performClick);
    }
}
