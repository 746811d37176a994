/*
 * Injects a key-sharing configuration activity's dependencies once, when its context becomes
 * available. The listener holds the activity and checks and sets the activity's injected flag. It
 * then casts the activity's generated component to KeySharingActivityInjector and passes it the
 * activity, cast to KeySharingConfigurationActivity.
 */
package app.keychain;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.base.kit.keysharing.Hilt_KeySharingConfigurationActivity;
import com.dordatix.base.kit.keysharing.KeySharingConfigurationActivity;

public final class KeySharingContextListener implements OnContextAvailableListener {
    public final Hilt_KeySharingConfigurationActivity activity;

    public KeySharingContextListener(Hilt_KeySharingConfigurationActivity hilt_KeySharingConfigurationActivity) {
        this.activity = hilt_KeySharingConfigurationActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_KeySharingConfigurationActivity hilt_KeySharingConfigurationActivity = this.activity;
        // The flag is set before injecting, so a repeated context callback does not inject twice.
        // The cast below throws ClassCastException unless the activity really is a
        // KeySharingConfigurationActivity.
        if (!hilt_KeySharingConfigurationActivity.injected) {
            hilt_KeySharingConfigurationActivity.injected = true;
            ((KeySharingActivityInjector) hilt_KeySharingConfigurationActivity.generatedComponent()).injectActivity((KeySharingConfigurationActivity) hilt_KeySharingConfigurationActivity);
        }
    }
}
