/*
 * Accepts a home only if it has at least one module. When the type list is empty, any such home
 * passes. Otherwise at least one module's priority() must be one of the listed types.
 */
package app.home8;

import app.home.model.HomeData;

import com.google.common.base.Predicate;

import app.sync.ModuleType;
import app.sync.SyncState;

import java.util.List;

public final class HomeFilter implements Predicate<HomeData> {
    public final List<ModuleType> selectedDevices;

    public HomeFilter(List<ModuleType> selectedDevices) {
        this.selectedDevices = selectedDevices;
    }

    @Override
    public boolean apply(HomeData home) {
        // Homes with a null or empty module list are rejected before the empty-type shortcut, so
        // they never pass.
        if (home.getModules() == null || home.getModules().isEmpty()) {
            return false;
        }

        List<SyncState> modules = home.getModules();
        if (selectedDevices.size() == 0) {
            return true;
        }
        if (modules != null) {
            for (SyncState module : modules) {
                for (ModuleType type : selectedDevices) {
                    // Uses reference equality between the listed type and the module's priority()
                    // value.
                    if (type == module.priority()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
