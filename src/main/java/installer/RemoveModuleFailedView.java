/*
 * View contract that lets the block register itself as listener in prepare.
 */
package installer;

import app.kit.ui.ViewCallbacks;

public interface RemoveModuleFailedView extends ViewCallbacks {
    void setListener(RemoveModuleFailedListener listener);
}
