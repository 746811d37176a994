/*
 * Injection entry point that the home activity's generated component is cast to.
 */
package app.home.settings;

import com.dordatix.dordatix.management.home.HomeManagementActivity;

public interface HomeActivityInjector {
    void inject(HomeManagementActivity activity);
}
