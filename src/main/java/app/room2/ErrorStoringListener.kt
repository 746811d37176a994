/*
 * Records the latest error, which may be null, on the owner and always accepts the result.
 */
package app.room2

import app.action.ResultFilter

class ErrorStoringListener(val owner: RoomEditPresenter) : ResultFilter {
    override fun accept(result: Any?, error: Error?, success: Boolean): Boolean{
        owner.error = error
        return true
    }

}
