package com.dordatix.installer.android.block.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A group of Android runtime permissions that one install step or screen needs, asked together.
 */
public enum PermissionRequest {
    /** Finding and connecting to a product over Bluetooth Low Energy. */
    BluetoothInstallPermission,
    /** Scanning the code of a product with the camera. */
    CameraPermission,
    /** Scanning Wi-Fi networks for a WAC accessory, which needs the location permission. */
    WacPermission,
    /** Locating the home being created. */
    HomeLocationPermission;

    /** The Android permissions of this request on the running Android version. */
    public List<String> getPermissions() {
        switch (this) {
            case BluetoothInstallPermission:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    return Arrays.asList(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
                }
                return Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION);
            case CameraPermission:
                return Collections.singletonList(Manifest.permission.CAMERA);
            case WacPermission:
                return Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION);
            case HomeLocationPermission:
            default:
                return Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /** Whether every permission of this request is granted to the app. */
    public boolean permissionAllGranted(Context context) {
        for (String permission : getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
