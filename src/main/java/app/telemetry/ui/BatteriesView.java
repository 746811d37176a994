/*
 * View contract for the batteries step, through which the step registers itself as listener.
 */
package app.telemetry.ui;

import app.kit.ui.ViewCallbacks;

public interface BatteriesView extends ViewCallbacks {
    void setListener(BatteriesListener listener);
}
