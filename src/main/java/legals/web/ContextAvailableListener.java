/*
 * Injects dependencies into the legal web-view activity once its context becomes available, at
 * most once per activity because of the activity's injected flag. The generated component must
 * implement LegalsActivityInjector and the activity must be a LegalsWebViewActivity, or the casts
 * throw.
 */
package legals.web;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.legals.LegalsWebViewActivity;

public final class ContextAvailableListener implements OnContextAvailableListener {

    public final LegalsActivityBase activity;

    public ContextAvailableListener(LegalsActivityBase legalsActivityBase) {
        this.activity = legalsActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated context-available callback skips
            // injection.
            activity.injected = true;
            LegalsActivityInjector injector = (LegalsActivityInjector) activity.generatedComponent();
            LegalsWebViewActivity entry = (LegalsWebViewActivity) activity;
            injector.inject(entry);
        }
    }
}
