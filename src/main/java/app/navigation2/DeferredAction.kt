/*
 * Runnable that runs one of two deferred UI actions chosen by kind, casting target and argument to
 * the types that action needs, so any other types make the cast throw. Kind 0 hides the sign-in
 * presenter's loading state and shows the first formatted error, if there is one. Any other kind
 * pushes a block view onto the controller's router, with a transition whose direction follows the
 * show mode and layout direction. It then resets the show mode to NORMAL.
 */
package app.navigation2

import api.error.ApiError
import app.blocks.BaseBlockView
import app.blocks.BlockController
import app.blocks.BlockTransition
import app.kit.ui.BlockPresenter
import com.bluelinelabs.conductor.RouterTransaction

class DeferredAction(val kind: Int, val target: Any, val argument: Any) : Runnable {
    override fun run() {
        // kind selects the action: 0 reports a sign-in error, anything else pushes a block
        if (kind == 0) {
            val presenter = target as SignInPresenter
            val error = argument as ApiError
            presenter.view.showLoading(false)
            val errors = presenter.signUpPolicy.formatErrors(error)
            if (errors.isNotEmpty()) {
                presenter.view.showError(errors[0])
            }
        } else {
            val controller = target as BlockController
            val view = argument as BaseBlockView
            val showMode = controller.showMode
            val isRtl = !controller.layoutDirection
            var goLeftToRight: Boolean
            // When isRtl is false, BACK gives LEFT_TO_RIGHT and every other mode gives
            // RIGHT_TO_LEFT; when isRtl is true, both results are reversed.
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
            val router = controller.router
            // The same transition object serves as both the push and the pop handler, so popping
            // uses the direction chosen here.
            router.pushController(RouterTransaction.with(view).pushChangeHandler(transition).popChangeHandler(transition))
            controller.applyShowMode(BlockPresenter.ShowMode.NORMAL)
        }
    }
}
