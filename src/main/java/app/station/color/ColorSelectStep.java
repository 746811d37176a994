package app.station.color;

import app.kit.ui.ViewCallbacks;

/**
 * Step for picking the station colour; the host attaches its callback through setCallback.
 */
public interface ColorSelectStep extends ViewCallbacks {
    /**
     * Set the callback for the {@link ColorSelectStep}
     */
    void setCallback(ColorSelectCallback callback);
}
