/*
 * Injects dependencies into a HardwareInstallActivity.
 */
package app.hardware.install;

import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity;

public interface HardwareInstallInjector {
    void inject(HardwareInstallActivity hardwareInstallActivity);
}
