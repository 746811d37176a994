package app.ui.click

import android.view.View
import com.dordatix.base.kit.ui.management.module.move.RoomListAdapter

/**
 * One click listener class for several views; kind picks the branch and the type target is cast
 * to. Kind 1 is the move-module room list's trailing "create a room" row: it opens the room
 * editor for the modules being moved.
 */
class ViewClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> RoomListAdapter.openEditRoom(target as RoomListAdapter)
            // Kind 2: the Cancel button of the delete-room dialog's error (DeleteRoomViewImpl.onFailure).
            2 -> (target as com.dordatix.homemanagement.kit.ui.DialogErrorView).listener?.onSecondaryAction()
            else -> throw IllegalArgumentException("Unknown click kind $kind")
        }
    }
}
