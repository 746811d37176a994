package app.permission;

import app.kit.ui.ViewCallbacks;

import com.dordatix.installer.android.block.permissions.PermissionRequest;

/**
 * Screen that explains why a refused permission is needed.
 */
public interface PermissionRationaleView extends ViewCallbacks {
    void setRationaleCallback(RationaleCallback rationaleCallback);

    void showPermissionRequest(PermissionRequest permissionRequest);
}
