/*
 * Opens the system settings screen named by the current SettingsPermission's intent action for
 * this app's package, and first marks the activity as awaiting a settings result.
 */
package com.dordatix.base.kit.ui.permission

import android.content.Intent
import android.net.Uri

internal class LaunchPermissionSettingsAction(private val activity: RequestPermissionActivity) :
    Function0<Unit> {

    override fun invoke() {
        // Precondition: the current permission must be a SettingsPermission, or this cast throws
        // ClassCastException.
        val settingsPermission =
            activity.currentCheckedPermission as PermissionRequest.SettingsPermission

        activity.awaitingSettingsResult = true

        // Launch the intent found in the permission
        activity.startActivity(Intent(settingsPermission.intentAction).apply {
            data = Uri.fromParts("package", activity.applicationContext.packageName, null)
        })
    }
}
