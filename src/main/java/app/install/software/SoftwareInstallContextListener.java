package app.install.software;

import android.content.Context;

import com.dordatix.android.kit.weather.install.software.SoftwareInstallActivity;

/**
 * Listener notified when a context is available for a {@link SoftwareInstallActivity}
 *
 * <p>On the first notification, this listener injects the activity.
 */
public final class SoftwareInstallContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    /**
     * The activity must be a SoftwareInstallActivity whose generated component is a
     * SoftwareInstallComponent, or the casts throw.
     */
    public final SoftwareInstallActivityBase activity;

    public SoftwareInstallContextListener(SoftwareInstallActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so only the first notification injects.
        if (!activity.injected) {
            activity.injected = true;
            ((SoftwareInstallComponent) activity.generatedComponent()).inject((SoftwareInstallActivity) activity);
        }
    }
}
