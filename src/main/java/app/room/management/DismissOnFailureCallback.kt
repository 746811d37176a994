package app.room.management

import app.action.CompletionListener

class DismissOnFailureCallback(val presenter: DeleteRoomPresenter) : CompletionListener {

    /**
     * Only a failed completion posts a dismiss to the main thread. Success does nothing here.
     */
    override fun onComplete(success: Boolean) {
        if (!success) {
            presenter.handler.post(DismissRunnable(presenter))
        }
    }
}
