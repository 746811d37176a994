/*
 * Injects a WelcomeActivity's dependencies when its context becomes available, by casting the
 * activity's generated component to WelcomeActivityComponent and passing it the activity cast to
 * WelcomeActivity.
 */
package app.welcome.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.dordatix.welcome.Hilt_WelcomeActivity;
import com.dordatix.dordatix.welcome.WelcomeActivity;

public final class WelcomeInjectionListener implements OnContextAvailableListener {

    public final Hilt_WelcomeActivity activity;

    public WelcomeInjectionListener(Hilt_WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // inject the activity only once
        if (!activity.injected) {
            // The flag is set before inject runs, so later context callbacks skip injection.
            activity.injected = true;
            ((WelcomeActivityComponent) activity.generatedComponent()).inject((WelcomeActivity) activity);
        }
    }
}
