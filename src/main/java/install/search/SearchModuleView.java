/*
 * View contract for the module search step: receives module type and callback.
 */
package install.search;

import app.dashboard.CallbackDispatcher;
import app.kit.ui.ViewCallbacks;

public interface SearchModuleView extends ViewCallbacks {
  void setModuleType(int moduleType);

  void setCallback(CallbackDispatcher callback);
}
