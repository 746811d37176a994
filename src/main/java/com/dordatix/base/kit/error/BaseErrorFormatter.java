/*
 * Per-module-type hook that FormattedErrorManager asks before building its own default errors: the
 * manager maps each type from getSupportedModuleTypes to one formatter, and a null result from any
 * create method makes the manager fall back to its generic error. Every method here returns null,
 * so this base adds no custom errors. An override can return a non-null error to replace the
 * default.
 */
package com.dordatix.base.kit.error;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.syncerror.StatusError;

import java.util.List;

public class BaseErrorFormatter
{
    @Nullable
    public FormattedError createAsyncError(@NonNull FormattedErrorManager formattedErrorManager, @NonNull Module module)
    {
        return null;
    }

    /**
     * Read once per formatter when the manager is constructed; a type listed by two formatters
     * makes that constructor throw.
     */
    public List<ModuleType> getSupportedModuleTypes()
    {
        return supportedModuleTypes;
    }

    private List<ModuleType> supportedModuleTypes;

    @Nullable
    public FormattedError createError(@NonNull FormattedErrorManager errorManager, @NonNull Module module, @NonNull StatusError statusError)
    {
        return null;
    }

    @Nullable
    public FormattedError createLowBatteryError(@NonNull FormattedErrorManager formattedErrorManager, @NonNull Module module)
    {
        return null;
    }

    @Nullable
    public FormattedError createUnreachableError(@NonNull FormattedErrorManager formattedErrorManager, @NonNull Module module)
    {
        return null;
    }
}
