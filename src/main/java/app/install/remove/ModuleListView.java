/*
 * View contract for the module list: it shows the given modules and takes a removal listener.
 */
package app.install.remove;

import java.util.List;

import app.location.ModuleInfo;
import app.kit.ui.ViewCallbacks;

public interface ModuleListView extends ViewCallbacks {
    void setOnRemoveListener(RemoveController.Listener listener);
    void showModules(List<ModuleInfo> modules);
}
