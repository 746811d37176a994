/*
 * Handles the system's answer to the permission request made with code 333 and completes the
 * permission flow as granted or not granted, ignoring resume and focus events. On a matching
 * answer it first queues removal of the flow's pending listener on the main thread, then checks
 * each result.
 */
package app.permission;

import activity.ActivityEventListener;
import android.content.pm.PackageManager;
import app.keys.FeatureKeys;
import app.threading.MainThreadExecutorHolder;

import com.dordatix.installer.android.block.permissions.PermissionRequest;

public final class PermissionResultHandler implements ActivityEventListener {
    public final PermissionFlow flow;

    public PermissionResultHandler(PermissionFlow permissionFlow) {
        this.flow = permissionFlow;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers with any other request code, and answers after cancellation, are ignored and
        // leave the listener registered.
        if (!this.flow.canceled && requestCode == 333) {
            MainThreadExecutorHolder.mainThreadExecutor.execute(new PendingRequestRemover(this.flow));
            for (int index = 0; index < permissions.length; index++) {
                // Any result but PERMISSION_GRANTED is a denial, but only a permission belonging to
                // the current request fails the flow, and the first such denial ends it.
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    PermissionRequest permissionRequest = this.flow.request;
                    // Example: the request holds CAMERA, and the answer denies CAMERA and grants
                    // LOCATION; index 0 fails and the flow ends not granted. If LOCATION were
                    // denied instead, it would be skipped because it is not in the request, and
                    // the flow would end granted.
                    if (permissionRequest != null && permissionRequest.getPermissions().contains(permissions[index])) {
                        // The request is stored under the missing permission key so that the step
                        // which handles the failure can read it.
                        this.flow.setParameter(FeatureKeys.missingAndroidPermission, this.flow.request);
                        this.flow.complete(PermissionFlow.Result.PERMISSION_NOT_GRANTED);
                        return;
                    }
                }
            }
            // Also reached when the answer lists no permissions at all.
            this.flow.complete(PermissionFlow.Result.PERMISSION_GRANTED);
        }
    }
}
