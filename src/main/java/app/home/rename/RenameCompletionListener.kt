/*
 * When the rename dispatch completes, runs a RenameHomeCompleteTask for the presenter on the
 * main-thread executor. The failure flag is not passed on.
 */
package app.home.rename

import app.action.CompletionListener
import app.threading.MainThreadExecutorHolder

/**
 * Forwards the completion to the presenter
 */
class RenameCompletionListener(private val presenter: RenameHomePresenter) : CompletionListener {

  override fun onComplete(failure: Boolean) {
    MainThreadExecutorHolder.mainThreadExecutor.execute(androidx.activity.RenameHomeCompleteTask(presenter, 3))
  }
}
