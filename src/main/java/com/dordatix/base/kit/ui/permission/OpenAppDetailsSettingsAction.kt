/*
 * Marks the activity as awaiting a settings result, then opens the system app-details screen for
 * this app, addressed by a package:<name> URI.
 */
package com.dordatix.base.kit.ui.permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings

internal class OpenAppDetailsSettingsAction(private val activity: RequestPermissionActivity) :
    Function0<Unit> {

    override fun invoke() {
        activity.awaitingSettingsResult = true

        activity.startActivity(Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", activity.applicationContext.packageName, null)
        })
    }
}
