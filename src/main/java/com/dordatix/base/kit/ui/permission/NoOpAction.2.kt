package com.dordatix.base.kit.ui.permission

/**
 * Empty action used when none is passed
 */
object NoOpAction : () -> Unit {

    /**
     * Deliberately does nothing. Default for optional callbacks such as onLinkClicked.
     */
    override fun invoke() {
    }
}
