package androidx.fragment.app

import app.blocks.BlockController
import app.kit.ui.BlockPresenter

/**
 * The app's own task under this package name (not a class of the AndroidX library). Kind 2 is
 * BlockController.setMode run on the main thread: the controller takes the show mode for the next
 * block view.
 */
class ApplyShowModeTask(private val kind: Int, private val target: Any, private val argument: Any) : Runnable {

    override fun run() {
        when (kind) {
            2 -> (target as BlockController).applyShowMode(argument as BlockPresenter.ShowMode)
            else -> throw IllegalStateException("Unknown task kind $kind")
        }
    }
}
