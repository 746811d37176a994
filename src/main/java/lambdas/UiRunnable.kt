package lambdas

import android.view.View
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
                view.logoImage.visibility = View.GONE
                view.spinner.visibility = View.GONE
                view.errorImage.visibility = View.VISIBLE
                view.descriptionText.text = error.message
                view.actionButton.visibility = View.VISIBLE
            }
            else -> throw IllegalStateException("Unknown task kind $kind")
        }
    }
}
