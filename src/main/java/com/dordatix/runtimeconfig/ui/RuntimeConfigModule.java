/*
 * Supplies RuntimeConfig as a new RuntimeConfigNoop built from the given Context on each call.
 */
package com.dordatix.runtimeconfig.ui;

import android.content.Context;

import com.dordatix.runtimeconfig.RuntimeConfig;

public class RuntimeConfigModule {
    public static RuntimeConfig provideRuntimeConfig(Context context) {
        return new RuntimeConfigNoop(context);
    }
}
