/*
 * View for the permission request step: it takes the button callback and shows the request.
 */
package app.permission;

import app.kit.ui.ViewCallbacks;

import com.dordatix.installer.android.block.permissions.PermissionRequest;

public interface PermissionRequestView extends ViewCallbacks {
    void setCallback(PermissionBlock.ViewCallback callback);

    void showPermissionRequest(PermissionRequest permissionRequest);
}
