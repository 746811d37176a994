package app.permissions;

import app.kit.ui.ViewCallbacks;

/**
 * Screen of the location step (enable the location service); the install flows bind it to
 * app.permission2.LocationFragment. The flows named it location.LocationView.
 */
public interface PermissionBlock extends ViewCallbacks {
    void setListener(PermissionPresenter.ViewListener listener);
}
