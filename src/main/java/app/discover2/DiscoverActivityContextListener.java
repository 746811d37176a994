/*
 * Runs field injection for the discover activity the first time its context becomes available. The
 * activity's shared injected flag guards the work, so later callbacks do nothing. The listener
 * fetches the activity's generated component, casts it to DiscoverActivityComponent and calls its
 * injection method.
 */
package app.discover2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.dordatix.discover.DiscoverActivity;
import com.dordatix.dordatix.discover.Hilt_DiscoverActivity;

public final class DiscoverActivityContextListener implements OnContextAvailableListener {
    public final Hilt_DiscoverActivity activity;

    public DiscoverActivityContextListener(Hilt_DiscoverActivity hiltDiscoverActivity) {
        this.activity = hiltDiscoverActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_DiscoverActivity hiltDiscoverActivity = this.activity;
        // Inject only once, the first time a context becomes available.
        if (!hiltDiscoverActivity.injected) {
            // The flag is set before injecting, so a callback that arrives while injection is
            // still running also skips it.
            hiltDiscoverActivity.injected = true;
            // This cast assumes the generated component implements DiscoverActivityComponent; any
            // other component throws ClassCastException.
            DiscoverActivityComponent component = (DiscoverActivityComponent) hiltDiscoverActivity.generatedComponent();
            DiscoverActivity discoverActivity = (DiscoverActivity) hiltDiscoverActivity;
            component.injectDiscoverActivity();
        }
    }
}
