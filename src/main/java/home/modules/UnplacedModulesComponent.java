package home.modules;

import com.dordatix.homemanagement.home.unplacedmodules.UnplacedModulesManagementActivity;

/**
 * Injection component with a single entry point that injects the
 * UnplacedModulesManagementActivity.
 */
public interface UnplacedModulesComponent {
    void injectActivity(UnplacedModulesManagementActivity activity);
}
