/*
 * Do-nothing callback, the default see-more handler for RequestSettingsScreen.
 */
package com.dordatix.base.kit.ui.permission

internal object RequestSettingsNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
