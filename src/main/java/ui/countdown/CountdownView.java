/*
 * View contract for the countdown, adding a progress setter to the shared view callbacks.
 */
package ui.countdown;

import app.kit.ui.ViewCallbacks;

public interface CountdownView extends ViewCallbacks {
    void setProgress(int progress);
}
