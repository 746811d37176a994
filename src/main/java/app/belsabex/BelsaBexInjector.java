package app.belsabex;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.base.kit.ui.belsabex.Hilt_BelsaBexActivity;
import com.dordatix.base.kit.ui.belsabex.BelsaBexActivity;

/**
 * Injects the install assistant activity once its context becomes available.
 */
public final class BelsaBexInjector implements OnContextAvailableListener {
    public final Hilt_BelsaBexActivity activity;

    public BelsaBexInjector(Hilt_BelsaBexActivity hilt_BelsaBexActivity) {
        this.activity = hilt_BelsaBexActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_BelsaBexActivity hilt_BelsaBexActivity = this.activity;
        // The injected flag keeps injection to one run even if the listener fires again. The
        // activity must be an BelsaBexActivity, or the cast throws.
        if (!hilt_BelsaBexActivity.injected) {
            hilt_BelsaBexActivity.injected = true;
            ((BelsaBexActivityComponent) hilt_BelsaBexActivity.generatedComponent()).inject((BelsaBexActivity) hilt_BelsaBexActivity);
        }
    }
}
