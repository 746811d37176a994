package app.tasks

import app.dashboard2.DashboardPresenter
import com.dordatix.base.model.error.FormattedError

/**
 * Shows a formatted error on the main thread. kind 3: the target is the dashboard presenter, whose
 * attached view (if any) shows the error.
 */
class ErrorRunnable(
    private val kind: Int,
    private val target: Any,
    private val error: FormattedError
) : Runnable {

    override fun run() {
        when (kind) {
            3 -> (target as DashboardPresenter).view?.showError(error)
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
