/*
 * Runtime-permission helpers: they check whether the device runs API level 23 (Marshmallow) or
 * later, where permissions are asked at run time, and whether fine location is granted. The file
 * also declares the two callbacks that deliver permission results.
 */
package com.dordatix.libraries.base_gui.helpers;

import android.os.Build;

public class PermissionMgr {
    public static boolean isRuntimePermissionSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return true;
        return false;
    }

    /** Whether the app may read the phone's precise location (always, before runtime permissions). */
    public static boolean hasLocationPermission() {
        return !isRuntimePermissionSupported()
                || androidx.core.content.ContextCompat.checkSelfPermission(com.dordatix.libraries.base_gui.BaseGuiApp.getAppContext(),
                        android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public static interface PermissionResponseListener {
        public void onResult(boolean granted);
    }

    /**
     * Receives the raw request code and grant results; PermissionMgr$2 implements it and turns
     * them into a single granted flag.
     */
    public static interface onRequestPermissionsResultResponseListener {
        public void onPermissionsResult(int requestCode, int[] grantResults);
    }

}
