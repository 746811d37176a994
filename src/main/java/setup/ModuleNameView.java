/*
 * View contract for ModuleNameStep, adding nothing to ViewCallbacks.
 */
package setup;

import app.kit.ui.ViewCallbacks;

public interface ModuleNameView extends ViewCallbacks {
}
