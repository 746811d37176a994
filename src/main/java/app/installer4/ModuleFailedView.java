package app.installer4;

import app.kit.ui.ViewCallbacks;

public interface ModuleFailedView extends ViewCallbacks {

    /**
     * Sets the listener.
     *
     * @param listener listener
     */
    void setPresenter(ModuleFailedListener listener);

    /**
     * Device type code that picks the illustration shown.
     */
    void setDeviceType(int deviceType);
}
