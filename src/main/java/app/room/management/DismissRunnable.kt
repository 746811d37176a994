/*
 * Runs on the presenter's handler and calls onStart on the attached view, if any.
 */
package app.room.management

class DismissRunnable(val presenter: DeleteRoomPresenter) : Runnable {

    override fun run() {
        presenter.view?.onStart()
    }
}
