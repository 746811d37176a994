/*
 * Main-thread task that draws one PermissionRequest into the fragment's instruction view.
 * Bluetooth and camera requests each get their own illustration, title, details and enable button.
 * WacPermission and HomeLocationPermission share the fragment's location prompt, and any other
 * request is only logged. Each branch resolves its resources against the fragment's activity at
 * run time and logs instead of drawing when there is no activity.
 */
package app.installer.permission;

import android.content.Context;

import com.dordatix.installer.android.block.permissions.PermissionRequest;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

import drawable.DrawableLoader;

public final class PermissionRunnable implements Runnable {
    public final InstallerFragment view;
    public final PermissionRequest permissionRequest;

    public PermissionRunnable(InstallerFragment installerFragment, PermissionRequest permissionRequest) {
        this.view = installerFragment;
        this.permissionRequest = permissionRequest;
    }

    @Override
    public final void run() {
        InstallerFragment installerFragment = this.view;
        // A null request makes the enum switch throw NullPointerException before any branch runs.
        switch (this.permissionRequest) {
            case BluetoothInstallPermission: {
                Context context = installerFragment.getActivity();
                if (context != null) {
                    // The Bluetooth details string is formatted with the app's label from the
                    // package manager, so the text names the running app.
                    installerFragment.instructionView.setContent(DrawableLoader.load(context, R.drawable.nui_illu_full_large_enable_bluetooth), context.getString(R.string.LIA__ENABLE_BLUETOOTH), context.getString(R.string.LIA__ENABLE_BLUETOOTH_BLE_PRODUCT, context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()), context.getString(R.string.LWI__ENABLE));
                } else {
                    Logger.warn("Context is null");
                }
                break;
            }
            case CameraPermission: {
                Context context = installerFragment.getActivity();
                if (context != null) {
                    installerFragment.instructionView.setContent(DrawableLoader.load(context, R.drawable.nui_illu_full_large_enable_camera), context.getString(R.string.LIA__ENABLE_CAMERA), context.getString(R.string.LIA__ENABLE_CAMERA_DETAILS), context.getString(R.string.LWI__ENABLE));
                } else {
                    Logger.warn("Context is null");
                }
                break;
            }
            case WacPermission:
                installerFragment.showLocationPrompt();
                break;
            case HomeLocationPermission:
                installerFragment.showLocationPrompt();
                break;
            default:
                Logger.warn("Permission not handled by this view at this time");
                break;
        }
    }
}
