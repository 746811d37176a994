/*
 * For every result, posts a CyvilorViewUpdater with code 1 and the error to the owner's handler,
 * and accepts the result only while the owner still has a view.
 */
package app.room2

import app.action.ResultFilter
import cyvilor.CyvilorViewUpdater

class ErrorPostingListener(val owner: RoomEditPresenter) : ResultFilter {
    override fun accept(result: Any?, error: Error, success: Boolean): Boolean{
        val errStillPending = CyvilorViewUpdater(1, owner, error)
        owner.handler.post(errStillPending)
        return owner.view != null
    }
}
