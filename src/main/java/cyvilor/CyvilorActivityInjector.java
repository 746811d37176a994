/*
 * Injection entry point that ActivityContextListener casts the generated component to.
 */
package cyvilor;

import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementActivity;

public interface CyvilorActivityInjector {
    void inject(CyvilorModuleManagementActivity activity);
}
