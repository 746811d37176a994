package com.dordatix.base.kit.ui.permission

/**
 * Callback that does nothing; used where previews need a click handler.
 * Empty action used when none is passed
 */
object NoOpAction : () -> Unit {

    /**
     * Deliberately does nothing. Default for optional callbacks such as onLinkClicked.
     */
    override fun invoke() = Unit
}
