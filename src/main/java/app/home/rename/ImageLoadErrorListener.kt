package app.home.rename

import app.action.ResultFilter
import com.google.firebase.messaging.RenameHomeErrorTask

/**
 * Posts the dispatch error to the presenter on the main thread
 */
class ImageLoadErrorListener(private val presenter: RenameHomePresenter) : ResultFilter {
  override fun accept(to: Any?, error: Error?, urgentResultHandled: Boolean): Boolean {
    // The error is posted to the presenter's main-looper handler; every result is accepted.
    presenter.handler.post(RenameHomeErrorTask(1, presenter, error))
    return true
  }
}
