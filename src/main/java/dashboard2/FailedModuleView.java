package dashboard2;

import app.kit.ui.ViewCallbacks;

/**
 * FailedModuleBlock sets both of these values during activate().
 */
public interface FailedModuleView extends ViewCallbacks {

    // injection event handler
    void setListener(FailedModuleCallback listener);
    // injection data
    void setModuleType(int moduleType);
}
