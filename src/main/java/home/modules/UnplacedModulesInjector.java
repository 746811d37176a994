/*
 * Injects the activity once its context becomes available, using the activity's generated
 * component. The activity's injected flag makes every later call return early, so injection runs
 * at most once.
 */
package home.modules;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.homemanagement.home.unplacedmodules.Hilt_UnplacedModulesManagementActivity;
import com.dordatix.homemanagement.home.unplacedmodules.UnplacedModulesManagementActivity;

public final class UnplacedModulesInjector implements OnContextAvailableListener {

    public final Hilt_UnplacedModulesManagementActivity activity;

    public UnplacedModulesInjector(Hilt_UnplacedModulesManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        Hilt_UnplacedModulesManagementActivity activity = this.activity;
        if (activity.injected) {
            return;
        }

        // The flag is set before injecting, so a repeat callback does nothing. The cast requires
        // the activity to be an UnplacedModulesManagementActivity.
        activity.injected = true;
        ((UnplacedModulesComponent) activity.generatedComponent()).injectActivity((UnplacedModulesManagementActivity) activity);
    }
}
