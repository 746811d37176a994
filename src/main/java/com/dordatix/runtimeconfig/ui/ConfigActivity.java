package com.dordatix.runtimeconfig.ui;

import app.runtimeconfig.ConfigActivityBase;

/**
 * Hidden screen of the runtime configuration. This build ships the no-op runtime config
 * (RuntimeConfigNoop): every value reads as its default, so the screen has nothing to edit and
 * closes at once.
 */
public class ConfigActivity extends ConfigActivityBase {

    /**
     * Whether the runtime configuration can be edited in this build.
     */
    public static boolean status = false;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!status) {
            finish();
        }
    }
}
