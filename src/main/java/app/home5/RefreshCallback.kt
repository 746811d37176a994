/*
 * Once an action completes, whether or not it succeeded, this posts a RedrawHomeSettingsTask for
 * the owning presenter onto the main-thread executor.
 */
package app.home5

import app.action.CompletionListener
import app.threading.MainThreadExecutorHolder
import com.google.android.material.search.RedrawHomeSettingsTask

class RefreshCallback(
    private val owner: HomeSettingsPresenter,
) : CompletionListener {
    override fun onComplete(success: Boolean) {
        val handler = MainThreadExecutorHolder.mainThreadExecutor
        val runnable = RedrawHomeSettingsTask(this.owner, 1)
        handler.execute(runnable)
    }
}
