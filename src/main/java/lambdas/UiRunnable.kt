package lambdas

import app.product.errors.ProductInstallError
import app.ui.actions.ProductInstallFragment

/**
 * UI task posted on the main handler; kind 1 shows a product install error on a
 * ProductInstallFragment (the argument is the ProductInstallError).
 */
class UiRunnable(private val kind: Int, private val target: Any, private val argument: Any?) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val view = (target as ProductInstallFragment).view
                val error = argument as ProductInstallError
                // Error state: only the error image, the message and the action button are shown.
                view.resetView()
                view.logoImage.visibility = 8
                view.spinner.visibility = 8
                view.errorImage.visibility = 0
                view.descriptionText.text = error.message
                view.actionButton.visibility = 0
            }
            else -> throw IllegalStateException("Unknown task kind $kind")
        }
    }
}
