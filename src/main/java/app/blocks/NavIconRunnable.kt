/*
 * Sets the controller's stored nav icon or clears it; a null navIcon leaves none either way.
 */
package app.blocks

class NavIconRunnable(
    val visible: Boolean,
    val controller: BlockController
): Runnable {
    override fun run() {
        if (visible) {
            controller.toolbar.navigationIcon = controller.navIcon
        } else {
            controller.toolbar.navigationIcon = null
        }
    }
}
