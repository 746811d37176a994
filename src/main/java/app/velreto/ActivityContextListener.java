/*
 * Injects the activity once, the first time its context becomes available. The injected flag stops
 * a second injection, and the call goes through the activity's generated component, cast to
 * ActivityInjector.
 */
package app.velreto;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementActivity;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final InjectableModuleActivity activity;

    public ActivityContextListener(InjectableModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableModuleActivity activity = this.activity;
        if (activity.injected) {
            return;
        }
        // The flag is set before inject runs, so a repeated callback returns early.
        activity.injected = true;
        ((ActivityInjector) activity.generatedComponent()).inject((OutdoorModuleManagementActivity) activity);
    }
}
