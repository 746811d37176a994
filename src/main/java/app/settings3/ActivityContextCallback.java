/*
 * Runs dependency injection for an app management activity once, when the activity's context
 * becomes available. It checks and sets the activity's injected flag, then casts the activity's
 * generated component to AppManagementInjector and injects the activity through it.
 */
package app.settings3;

import android.content.Context;

import com.dordatix.base.kit.ui.management.app.AppManagementActivity;
import com.dordatix.base.kit.ui.management.app.Hilt_AppManagementActivity;

public final class ActivityContextCallback implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_AppManagementActivity activity;

    public ActivityContextCallback(Hilt_AppManagementActivity activity) {
        this.activity = activity;
    }

    @Override // OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_AppManagementActivity hilt_AppManagementActivity = this.activity;
        // The flag is set before injecting, so a second context callback finds it true and skips
        // injection.
        if (!hilt_AppManagementActivity.injected) {
            hilt_AppManagementActivity.injected = true;
            ((AppManagementInjector) hilt_AppManagementActivity.generatedComponent()).injectActivity((AppManagementActivity) hilt_AppManagementActivity);
        }
    }
}
