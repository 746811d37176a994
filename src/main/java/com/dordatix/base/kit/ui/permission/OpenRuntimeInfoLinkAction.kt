/*
 * Opens the activity's infoLink in a viewer through ACTION_VIEW, or does nothing when infoLink is
 * null.
 */
package com.dordatix.base.kit.ui.permission

import android.content.Intent
import android.net.Uri

internal class OpenRuntimeInfoLinkAction(private val activity: RequestPermissionActivity) :
    Function0<Unit> {

    override fun invoke() {
        activity.infoLink?.let {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        }
    }
}
