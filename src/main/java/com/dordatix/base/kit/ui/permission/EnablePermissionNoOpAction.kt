/*
 * Do-nothing callback, the default see-more handler for EnablePermissionScreen.
 */
package com.dordatix.base.kit.ui.permission

internal object EnablePermissionNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
