/*
 * Empties the controller's toolbar menu, then calls onDismiss on the given block view.
 */
package app.blocks

import app.kit.ui.ViewCallbacks

class ClearMenuRunnable(
    val controller: BlockController,
    val blockView: ViewCallbacks
) : Runnable {
    override fun run() {
        controller.toolbar.menu.clear()
        blockView.onDismiss()
    }
}
