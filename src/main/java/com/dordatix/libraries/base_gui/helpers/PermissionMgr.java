package com.dordatix.libraries.base_gui.helpers;

import android.os.Build;

public class PermissionMgr {
    /**
     * Runtime permission requests exist from API level 23; earlier levels grant permissions at
     * install time.
     */
    public static boolean isRuntimePermissionSupported() {
        if (Build.VERSION.SDK_INT >= 23) return true;
        return false;
    }

    public static interface PermissionResponseListener {
        public void onResult(boolean granted);
    }

    public static interface onRequestPermissionsResultResponseListener {
        public void onPermissionsResult(int requestCode, int[] grantResults);
    }

}
