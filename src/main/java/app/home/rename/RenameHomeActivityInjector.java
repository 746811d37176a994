/*
 * Injects a rename-home activity once, when its context first becomes available. The listener
 * holds the activity, checks and sets the activity's injected flag, then casts the activity's
 * generated component to RenameHomeActivityComponent and injects into it.
 */
package app.home.rename;

import android.content.Context;

import com.dordatix.homemanagement.kit.ui.management.home.rename.Hilt_RenameHomeActivity;
import com.dordatix.homemanagement.kit.ui.management.home.rename.RenameHomeActivity;

public final class RenameHomeActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {

    public final Hilt_RenameHomeActivity activity;

    public RenameHomeActivityInjector(Hilt_RenameHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_RenameHomeActivity hiltActivity = activity;
        // Repeat context callbacks return here, so injection runs at most once per activity.
        if (hiltActivity.injected) {
            return;
        }

        // The flag is set before injecting, so a second call arriving during injection also
        // returns early.
        hiltActivity.injected = true;
        RenameHomeActivityComponent component = ( (RenameHomeActivityComponent) hiltActivity.generatedComponent() );
        component.injectRenameHomeActivity((RenameHomeActivity) hiltActivity);
    }
}
