package com.dordatix.base.kit.ui.permission

/**
 * Callback that does nothing; used where previews need a click handler.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
