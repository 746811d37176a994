/*
 * View contract taking a next listener and the current step number.
 */
package install;

import app.kit.ui.ViewCallbacks;

public interface BlockView extends ViewCallbacks {

    void registerNextListener(NextListener listener);

    void setStep(int curStep);
}
