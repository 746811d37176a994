package app.permission;

import android.content.Context;

import app.keys.FeatureKeys;
import app.workflow.SwitchBlock;
import app.workflow2.Context2;

import com.dordatix.installer.android.block.permissions.PermissionRequest;

import java.util.Collections;
import java.util.List;

/**
 * Checks the permissions of one or more requests (the app.workflow twin of the kit's
 * CheckPermissions): ALL_PERMISSIONS_GRANTED when every permission is granted; otherwise the first
 * request with a missing permission is stored under missingAndroidPermission and the step goes on
 * with SOME_PERMISSION_NOT_GRANTED. The home flow names it PermissionCheckSwitch.
 */
public final class PermissionRequestSwitch extends SwitchBlock<PermissionRequestSwitch.Result> {

    public enum Result {
        ALL_PERMISSIONS_GRANTED,
        SOME_PERMISSION_NOT_GRANTED
    }

    /** Checked in this order; the first one not granted is the one reported. */
    public final List<PermissionRequest> requests;

    public PermissionRequestSwitch(PermissionRequest request) {
        this(Collections.singletonList(request));
    }

    public PermissionRequestSwitch(List<PermissionRequest> requests) {
        this.requests = requests;
        addOutput(FeatureKeys.activity);
        registerCaseListener(FeatureKeys.missingAndroidPermission, Result.SOME_PERMISSION_NOT_GRANTED);
    }

    @Override
    public Result[] getCases() {
        return Result.values();
    }

    @Override
    public void startWith(Context2 context) {
        Context activity = (Context) requireParameter(FeatureKeys.activity);
        for (PermissionRequest request : this.requests) {
            if (!request.permissionAllGranted(activity)) {
                setParameter(FeatureKeys.missingAndroidPermission, request);
                evaluate(Result.SOME_PERMISSION_NOT_GRANTED);
                return;
            }
        }
        evaluate(Result.ALL_PERMISSIONS_GRANTED);
    }
}
