/*
 * Acts on an untyped owner chosen by subject: 0 casts it to RoomEditPresenter and tells its view
 * that the connection dropped and loading is underway. Any other value runs it as a BaseTask or,
 * if the task is not runnable, reports error code 1 and marks the task done. An owner of the wrong
 * type throws ClassCastException.
 */
package app.room2

import keychain.BaseTask
import keychain.CodedError

class DeferredAction(val owner: Any, val subject: Int) : Runnable {

    override fun run() {
        when (subject) {
            0  ->  {
                val room = owner as RoomEditPresenter
                room.view?.onConnectionChanged(false)
                room.view?.onLoading()
            }
            else -> {
                val task = owner as BaseTask
                if (task.isRunnable()) task.run() else {
                    task.callback?.onError(CodedError().apply { code = 1 })
                    task.setDone(true)
                }
            }
        }
    }
}
