/*
 * Injects the home management activity's members once its context becomes available, by casting
 * the activity's generated component to HomeActivityComponent. The activity's injected flag is set
 * before injecting, so any repeated context callback, even one that arrives during injection,
 * skips the work and members are injected only once.
 */
package app.home5;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.homemanagement.home.Hilt_HomeManagementActivity;
import com.dordatix.homemanagement.home.HomeManagementActivity;

public final class HomeActivityInjector implements OnContextAvailableListener {
    public final Hilt_HomeManagementActivity activity;

    public HomeActivityInjector(Hilt_HomeManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_HomeManagementActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            ((HomeActivityComponent) activity.generatedComponent()).inject((HomeManagementActivity) activity);
        }
    }
}
