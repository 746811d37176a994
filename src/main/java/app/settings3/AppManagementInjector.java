/*
 * Injection entry point taking an AppManagementActivity; ActivityContextCallback reaches it by
 * casting the activity's generated component.
 */
package app.settings3;

import com.dordatix.base.kit.ui.management.app.AppManagementActivity;

public interface AppManagementInjector {
    void injectActivity(AppManagementActivity appManagementActivity);
}
