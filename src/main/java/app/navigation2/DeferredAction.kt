package app.navigation2

import api.error.ApiError
import app.blocks.BaseBlockView
import app.blocks.BlockController
import app.blocks.BlockTransition
import app.kit.ui.BlockPresenter
import ui.navigation.BackstackEntry

/**
 * Runnable whose meaning depends on kind; target and argument are cast to the types that kind
 * expects, so a mismatched pair throws ClassCastException when run.
 */
class DeferredAction(val kind: Int, val target: Any, val argument: Any) : Runnable {
    override fun run() {
        // kind selects the action: 0 reports a sign-in error, anything else pushes a block
        if (kind == 0) {
            val presenter = target as SignInPresenter
            val error = argument as ApiError
            presenter.view.showLoading(false)
            // Only the first formatted error is shown; an empty list leaves no message, with
            // loading already hidden.
            val errors = presenter.signUpPolicy.toFormattedErrors(error)
            if (errors.isNotEmpty()) {
                presenter.view.showError(errors[0])
            }
        } else {
            val controller = target as BlockController
            val view = argument as BaseBlockView
            val showMode = controller.showMode
            val isRtl = controller.rtl
            var goLeftToRight: Boolean
            // Going back slides left to right in left-to-right layouts; right-to-left layouts
            // mirror both directions.
            if (showMode == BlockPresenter.ShowMode.BACK) {
                goLeftToRight = !isRtl
            } else {
                goLeftToRight = isRtl
            }
            val direction = if (goLeftToRight) {
                BlockTransition.Direction.LEFT_TO_RIGHT
            } else {
                BlockTransition.Direction.RIGHT_TO_LEFT
            }
            val transition = BlockTransition()
            transition.direction = direction
            val entry = BackstackEntry(view, null, null, null, false, -1)
            if (entry.isAdded) {
                throw RuntimeException(
                    BackstackEntry::class.java.simpleName + "s can not be modified after being added to a Router."
                )
            }
            entry.transition = transition
            val router = controller.router
            com.bluelinelabs.conductor.internal.g_2.a()
            // The top entry is read before the new one is registered, so it is the entry being
            // replaced.
            val currentEntry = router.backstack.entries.peek()
            router.ensureEntry(entry)
            entry.isAdded = true
            router.performTransaction(entry, currentEntry, true, entry.transition)
            // Resetting to NORMAL makes the next push slide forward unless BACK is set again.
            controller.applyShowMode(BlockPresenter.ShowMode.NORMAL)
        }
    }
}
