/*
 * For each result, posts its error to the main thread and accepts the result only while a view is
 * attached.
 */
package app.room.management

import app.action.ResultFilter

class LoadErrorListener(val presenter: DeleteRoomPresenter) : ResultFilter {

    override fun accept(result: Any?, error: Error?, completed: Boolean): Boolean {
        presenter.handler.post(DispatchRunnable(0, presenter, error))
        return presenter.view != null
    }
}
