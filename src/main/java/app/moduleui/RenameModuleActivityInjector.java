/*
 * Injects RenameModuleActivity once its context becomes available. The activity's injected flag
 * makes repeated context callbacks skip the injection, and the cast assumes the component
 * implements RenameModuleInjector.
 */
package app.moduleui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.base.kit.ui.management.module.rename.Hilt_RenameModuleActivity;
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleActivity;

public final class RenameModuleActivityInjector implements OnContextAvailableListener {

    public final Hilt_RenameModuleActivity hash;

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_RenameModuleActivity activity = this.hash;
        // The flag is set before injecting, so a re-entrant callback does not inject twice.
        if(!activity.injected) {
            activity.injected = true;
            ((RenameModuleInjector)activity.generatedComponent()).inject((RenameModuleActivity)activity);
        }
    }

    public RenameModuleActivityInjector(Hilt_RenameModuleActivity activity) {
        this.hash = activity;
    }
}
