/*
 * Injection entry point that fills a RenameModuleActivity once its context is available.
 */
package app.moduleui;

import com.dordatix.base.kit.ui.management.module.rename.RenameModuleActivity;

public interface RenameModuleInjector {
    void inject(RenameModuleActivity activity);
}
