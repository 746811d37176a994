/*
 * View for the rationale step: it receives the rationale callback and the permission request to
 * show.
 */
package app.permission;

import app.kit.ui.ViewCallbacks;

import com.dordatix.installer.android.block.permissions.PermissionRequest;
import permission.PermissionRationaleController;

public interface PermissionRationaleView extends ViewCallbacks {
    void setRationaleCallback(PermissionRationaleController.Callback rationaleCallback);

    void showPermissionRequest(PermissionRequest permissionRequest);
}
