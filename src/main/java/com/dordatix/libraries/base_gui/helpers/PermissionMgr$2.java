/*
 * One-shot listener for a permission request result. For request code 1 it removes itself from the
 * activity's result listeners, then tells the PermissionResponseListener whether the first result
 * entry was granted. It ignores results with any other code.
 */
package com.dordatix.libraries.base_gui.helpers;

import android.content.pm.PackageManager;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.library.utils.log.log.log;

public class PermissionMgr$2
implements PermissionMgr.onRequestPermissionsResultResponseListener {
    final PermissionMgr val$permissionMgr;
    final int expectedRequestCode;
    final String tag;
    final DordatixGenericActivity val$activity;
    final PermissionMgr.PermissionResponseListener val$listener;

    public PermissionMgr$2(PermissionMgr permissionMgr, String tag, DordatixGenericActivity dordatixGenericActivity, PermissionMgr.PermissionResponseListener permissionResponseListener) {
        this.val$permissionMgr = permissionMgr;
        // Fixed at 1; a result with any other code is ignored and leaves this listener registered.
        this.expectedRequestCode = 1;
        this.tag = tag;
        this.val$activity = dordatixGenericActivity;
        this.val$listener = permissionResponseListener;
    }

    @Override
    public final void onPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode == this.expectedRequestCode) {
            new StringBuilder().append(this.tag).append("before remove listener");
            // It removes itself before notifying, so a later result with code 1 does not reach
            // this listener again.
            this.val$activity.getPermissionResultListeners().remove(this);
            new StringBuilder().append(this.tag).append("after  remove listener");
            // Android passes empty result arrays when the request was cancelled; this case is
            // reported as not granted. Only entry 0 is checked, so when several permissions are
            // requested, the answer reflects the first one alone.
            if (grantResults.length > 0) {
                this.val$listener.onResult(grantResults[0] == PackageManager.PERMISSION_GRANTED);
            } else {
                log.entry().message("no permission to grant!!!").emit();
                this.val$listener.onResult(false);
            }
        }
    }
}
