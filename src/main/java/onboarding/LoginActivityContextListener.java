package onboarding;

import android.content.Context;

import com.dordatix.base.kit.ui.login.Hilt_LoginActivity;

/**
 * Registered by the Hilt_LoginActivity constructor; injects the activity the first time its context
 * becomes available.
 */
public final class LoginActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_LoginActivity activity;

    public LoginActivityContextListener(Hilt_LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((LoginActivityComponent) activity.generatedComponent()).inject();
        }
    }
}
