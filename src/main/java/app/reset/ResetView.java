/*
 * View for the reset step; it receives the image resource id and the step contract.
 */
package app.reset;

import app.kit.ui.ViewCallbacks;

public interface ResetView extends ViewCallbacks {
    void setResetImage(Integer resetImageResId);

    void setResetStep(ResetStepContract resetStep);
}
