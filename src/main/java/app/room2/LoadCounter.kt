/*
 * Counts down the owner's pending modules on each completion. Once the count reaches zero or
 * below, it posts the stored error and a room-updated call, or, if there is no error, a
 * DeferredAction that signals loading.
 */
package app.room2

import app.action.CompletionListener
import cyvilor.CyvilorViewUpdater

class LoadCounter(val owner: RoomEditPresenter) : CompletionListener {


    override fun onComplete(requiresRedraw : Boolean) {
        owner.moduleCount--
        if (owner.moduleCount <= 0) {
            val err = owner.error
            val h = owner.handler
            if (err != null) {
                h.post(CyvilorViewUpdater(1, owner, err))
                // roomKey may be null; in that case only the error update is posted.
                owner.roomKey?.apply {
                    h.post { owner.onRoomUpdated(homeId, roomId, owner.moduleIds) }
                }
            } else {
                h.post(DeferredAction(owner,0))
            }
        }
    }
}
