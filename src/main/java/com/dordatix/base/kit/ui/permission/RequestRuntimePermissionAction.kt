/*
 * Asks the system for every permission in the current RuntimePermission at once, and the result
 * arrives with request code 100.
 */
package com.dordatix.base.kit.ui.permission

internal class RequestRuntimePermissionAction(private val activity: RequestPermissionActivity) :
    Function0<Unit> {

    override fun invoke() {
        val permission = activity.currentCheckedPermission as PermissionRequest.RuntimePermission
        activity.requestPermissions(permission.permissions.toTypedArray(), 100)
    }
}
