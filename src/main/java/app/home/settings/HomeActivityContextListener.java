/*
 * Runs member injection for the home management activity when a context first becomes available.
 * The activity's injected flag guards the call, so later callbacks do nothing. The activity's
 * generated component is cast to HomeActivityInjector to do the injection.
 */
package app.home.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.dordatix.management.home.Hilt_HomeManagementActivity;
import com.dordatix.dordatix.management.home.HomeManagementActivity;

public final class HomeActivityContextListener implements OnContextAvailableListener {

    public final Hilt_HomeManagementActivity activity;

    public HomeActivityContextListener(Hilt_HomeManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // inject only once
        if (!activity.injected) {
            // The flag is set before inject runs, so if inject throws it is not attempted again.
            activity.injected = true;
            ((HomeActivityInjector) activity.generatedComponent()).inject((HomeManagementActivity) activity);
        }
    }
}
