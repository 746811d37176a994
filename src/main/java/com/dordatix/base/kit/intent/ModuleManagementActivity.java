/*
 * Reads the intent that launched a management screen and stores its module id, module type and
 * home id in public fields for subclasses. The checks run in order: action prefix, then module id,
 * then type, then home id. The first failure throws IllegalStateException, and every field after
 * it stays unset. A subclass that overrides onCreate must call super.onCreate before it reads
 * these fields.
 */
package com.dordatix.base.kit.intent;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.sync.ModuleType;

/**
 * Reads the module id, module type and home id from the launching management intent.
 */
public abstract class ModuleManagementActivity extends AppCompatActivity {

    /**
     * Assigned only after the null check passes, so it is non-null once onCreate returns normally.
     */
    public String moduleId;
    public String homeId;
    /**
     * Never Unknown after a normal return from onCreate.
     */
    public ModuleType moduleType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String packageName = getApplicationContext().getPackageName();

        Intent currentIntent = getIntent();
        String action = currentIntent.getAction();

        // Only the prefix is checked, so every action under the manage namespace is accepted.
        if (!action.startsWith("com.dordatix.kit.ACTION_MANAGE_")) {
            throw new IllegalStateException("Unknown Action: "+action+" .Module Management activity must be started with the KitIntentHelper.");
        }

        String moduleId = currentIntent.getStringExtra("com.dordatix.kit.EXTRA_MODULE_ID");
        if (moduleId == null) {
            throw new IllegalStateException("Module id can't be null, check KitIntentHelper contract");
        }
        this.moduleId = moduleId;

        ModuleType moduleType = ModuleType.fromValue(currentIntent.getStringExtra("com.dordatix.kit.EXTRA_MODULE_TYPE"));
        if (ModuleType.Unknown == moduleType) {
            throw new IllegalStateException("Module type can't be unknown, check KitIntentHelper contract");
        }
        this.moduleType = moduleType;

        String homeId = currentIntent.getStringExtra("com.dordatix.kit.EXTRA_HOME_ID");
        if (homeId == null) {
            throw new IllegalStateException("Home id can't be null, check KitIntentHelper contract");
        }
        this.homeId = homeId;
    }

}
