/*
 * Performs Hilt member injection on the hardware install activity once its context becomes
 * available.
 */
package app.hardware.install;

import android.content.Context;

import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity;

public final class HardwareInstallContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HardwareInstallBaseActivity activity;

    public HardwareInstallContextListener(HardwareInstallBaseActivity hardwareInstallBaseActivity) {
        this.activity = hardwareInstallBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The activity must be a HardwareInstallActivity and its component a
        // HardwareInstallInjector, or the casts below throw ClassCastException.
        HardwareInstallBaseActivity hardwareInstallBaseActivity = this.activity;
        // Inject only once, the first time a context becomes available.
        if (!hardwareInstallBaseActivity.injected) {
            hardwareInstallBaseActivity.injected = true;
            ((HardwareInstallInjector) hardwareInstallBaseActivity.generatedComponent()).inject((HardwareInstallActivity) hardwareInstallBaseActivity);
        }
    }
}
