/*
 * Adapts the activity's back press into a () -> Unit callback.
 */
package com.dordatix.base.kit.ui.permission

class BackPressAction(private val activity: RequestPermissionActivity) : () -> Unit {

    override fun invoke() {
        activity.onBackPressed()
    }
}
