/*
 * RuntimeConfig that ignores stored configuration. Construction deletes a "runtime_config" file
 * under the app files directory if it exists, and get() always returns the entry's default value.
 */
package com.dordatix.runtimeconfig.ui;

import android.content.Context;

import com.dordatix.logger.Logger;
import com.dordatix.runtimeconfig.RuntimeConfig;
import com.dordatix.runtimeconfig.RuntimeConfigValue;

import java.io.File;

public final class RuntimeConfigNoop implements RuntimeConfig {
    private final Context context;

    public RuntimeConfigNoop(Context context) {
        this.context = context;
        File file = new File(this.context.getFilesDir(), "runtime_config");
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            Logger.Companion.error(e);
            // A second delete attempt runs after any exception from the first check-and-delete.
            file.delete();
        }
    }

    @Override
    public <T> T get(RuntimeConfigValue<T> config) {
        // No lookup happens, so results never change at run time.
        return config.getDefaultValue();
    }
}
