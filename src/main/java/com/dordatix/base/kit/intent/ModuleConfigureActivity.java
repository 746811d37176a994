/*
 * Validates the intent that launched a configuration screen as soon as the activity is created.
 * The action must start with the configuration prefix, and the intent must carry a module id, a
 * module type other than Unknown and a home id. The first check that fails throws
 * IllegalStateException and ends creation. onCreate is final, so subclasses cannot bypass these
 * checks, and the values read are held only in local variables.
 */
package com.dordatix.base.kit.intent;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.sync.ModuleType;

/**
 * Checks that the launching intent carries a configuration action together with the module id,
 * a known module type and the home id.
 */
public abstract class ModuleConfigureActivity extends AppCompatActivity {
    /**
     * Final, so super.onCreate always runs first and the checks below always follow it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String packageName = getApplicationContext().getPackageName();

        Intent currentIntent = getIntent();
        String action = currentIntent.getAction();

        // Only a prefix match is required, so any action name that begins with this string passes.
        if (!action.startsWith("com.dordatix.kit.ACTION_CONFIGURATION_")) {
            throw new IllegalStateException(String.format("unknown action:%s, should match action path:%s", action, "com.dordatix.kit.ACTION_CONFIGURATION_"));
        }

        String moduleId = currentIntent.getStringExtra("com.dordatix.kit.EXTRA_MODULE_ID");
        if (moduleId == null) {
            throw new IllegalStateException("Module id can't be null");
        }

        // fromValue turns the extra into an enum, and only an Unknown result is rejected here.
        ModuleType moduleType = ModuleType.fromValue(currentIntent.getStringExtra("com.dordatix.kit.EXTRA_MODULE_TYPE"));
        if (ModuleType.Unknown == moduleType) {
            throw new IllegalStateException("Module type can't be unknown");
        }

        String homeId = currentIntent.getStringExtra("com.dordatix.kit.EXTRA_HOME_ID");
        if (homeId == null) {
            throw new IllegalStateException("Home id can't be null");
        }
    }

}
