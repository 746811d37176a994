/*
 * The constructor removes the "runtime_config" file under the app's files directory. As a visitor,
 * begin and end do nothing, and readValue hands back each option's own value.
 */
package app.runtimeconfig;

import android.content.Context;

import com.dordatix.logger.Logger;

import java.io.File;

import app.config3.Option;
import app.config3.RuntimeConfigVisitor;

/** Deletes any stored runtime config and always answers with the default values. */
public final class RuntimeConfigCleaner implements RuntimeConfigVisitor {
    public RuntimeConfigCleaner(Context context) {
        File file = new File(context.getFilesDir(), "runtime_config");
        try {
            // When the file is missing, nothing is deleted.
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            Logger.logException(e);
            file.delete();
        }
    }

    @Override
    public final void begin() {
    }

    @Override
    public final <T> T readValue(Option<T> option) {
        // Ignores any stored data and returns the option's value directly.
        return option.getValue();
    }

    @Override
    public final void end() {
    }
}
