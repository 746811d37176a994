/*
 * Runs one of four UI updates chosen by kind and casts target and payload to the types that update
 * needs. Kind 0 sets an install-step description, 1 shows a sign-in error, 2 shows a web view
 * error, and any other kind sets a toolbar title. A target or payload of the wrong type throws
 * ClassCastException when run.
 */
package app.ui.actions

import api.error.ApiError
import app.blocks.BlockController
import app.install.ProductInstallStep
import app.navigation2.SignInPresenter
import app.webview.ErrorCallback
import com.dordatix.base.kit.webview.WebviewActivity
import com.dordatix.base.model.error.FormattedError
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R

internal class DispatchRunnable(
    private val kind: Int,
    private val target: Any,
    private val payload: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> showInstallStep(target, payload)
            1 -> showSignError(target, payload)
            2 -> webViewPresenter(target, payload)
            else -> blockController(target, payload)
        }
    }

    private fun showInstallStep(target: Any, payload: Any?) {
        target as ProductInstallFragment
        // A null step, or a step with no index, skips the update.
        val step = payload as ProductInstallStep?

        val index = step?.stepIndex ?: return

        // Some indices share a text: 8 and 9 use the setting-up text, and 4, 16 and 17 use the
        // Wi-Fi joining text. An unlisted index such as 5 is logged and falls back to the generic
        // joining text.
        when (index) {
            1 -> {
                target.view.setDescription(R.string.KW__BT_PREPARINGSTATION_STC)
            }
            21 -> {
                target.view.setDescription(R.string.KW__BT_STATUS_CLOSING)
            }
            8, 9 -> {
                target.view.setDescription(R.string.KW__WS_INSTALL_SETTING_UP)
            }
            4, 16, 17 -> {
                target.view.setDescription(R.string.KW__WIFI_STATUS_JOINING)
            }
            18 -> {
                target.view.setDescription(R.string.KW__WIFI_SCANNING)
            }
            else -> {
                Logger.info("not costumized lastStep:%s index:%d", step, index)
                target.view.setDescription(R.string.KW__JOIN_JOINING_STATUS)
            }
        }
    }

    private fun showSignError(target: Any, payload: Any?) {
        payload as ApiError
        val presenter = target as SignInPresenter
        // Without a view, the method returns before the loading state is cleared. Otherwise, only
        // the first formatted error is shown.
        val view = presenter.view ?: return
        view.showLoading(false)
        val errors = presenter.signUpPolicy.formatErrors(payload)
        if (errors.isNotEmpty()) {
            view.showError(errors[0] as FormattedError)
        }
    }

    private fun webViewPresenter(target: Any, payload: Any?) {
        target as ErrorCallback
        payload as ApiError
        // The web view is shown first, and then the first entry from the presenter's error
        // formatter is shown.
        val presenter = target.presenter
        val view = presenter.view ?: return
        (view as WebviewActivity).showWebView()
        val formatted = presenter.errorFormatter.formatErrors(payload)[0] as FormattedError
        (view as WebviewActivity).showError(formatted)
    }

    /**
     * payload may be null and is passed to setTitle as is.
     */
    private fun blockController(target: Any, payload: Any?) {
        target as BlockController
        payload as String?
        target.toolbar.setTitle(payload)
    }
}
