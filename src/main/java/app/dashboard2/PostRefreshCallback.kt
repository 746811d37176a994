/*
 * Posts HideDashboardLoadingTask to the presenter's handler on completion, whether or not it
 * succeeded.
 */
package app.dashboard2

import app.action.CompletionListener
import com.google.android.material.search.HideDashboardLoadingTask

class PostRefreshCallback(private val owner: DashboardPresenter) : CompletionListener {
    override fun onComplete(success: Boolean) {
        owner.handler.post(HideDashboardLoadingTask(owner, 1))
    }
}
