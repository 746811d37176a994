package app.room.management

import app.action.CompletionListener

class DismissOnFailureCallback(val presenter: DeleteRoomPresenter) : CompletionListener {

    /**
     * Only a successful completion posts a dismiss to the main thread. Failure does nothing here.
     */
    override fun onComplete(success: Boolean) {
        if (success) {
            presenter.handler.post(DismissRunnable(presenter))
        }
    }
}
