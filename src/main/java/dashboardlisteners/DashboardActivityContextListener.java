/*
 * Holds the Hilt base activity and, when its context arrives, injects it once: the activity's
 * injected flag guards the call, and the activity's generated component performs the injection on
 * it as a DashboardActivity.
 */
package dashboardlisteners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.di2.ActivityComponent;
import com.dordatix.dordatix.dashboard.DashboardActivity;
import com.dordatix.dordatix.dashboard.Hilt_DashboardActivity;

/**
 * Injects the dashboard once its context is available, before its onCreate code runs.
 */
public final class DashboardActivityContextListener implements OnContextAvailableListener {

    public final Hilt_DashboardActivity activity;

    public DashboardActivityContextListener(Hilt_DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_DashboardActivity dashboardActivity = this.activity;

        // The flag is set before injecting, so any later context callback for the same activity
        // finds it true and skips a second injection.
        if (!dashboardActivity.injected) {
            dashboardActivity.injected = true;
            ((ActivityComponent) dashboardActivity.generatedComponent())
                    .injectDashboardActivity((DashboardActivity) dashboardActivity);
        }
    }
}
