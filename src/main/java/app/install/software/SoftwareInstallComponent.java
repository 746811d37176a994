/*
 * Component contract that injects dependencies into a SoftwareInstallActivity;
 * SoftwareInstallContextListener calls it once per activity.
 */
package app.install.software;

import com.dordatix.android.kit.weather.install.software.SoftwareInstallActivity;

public interface SoftwareInstallComponent {
    void inject(SoftwareInstallActivity app);
}
