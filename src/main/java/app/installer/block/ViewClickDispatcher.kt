package app.installer.block

import android.view.View
import com.dordatix.homemanagement.kit.ui.management.room.edit.EditRoomView

/**
 * One listener class serves two view types. kind picks the branch and the type target is cast
 * to, so a kind that does not match the target throws ClassCastException.
 */
class ViewClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Kind 0 does nothing while the block view has no listener.
                val listener = (target as BlockView).listener
                if (listener != null) {
                    (listener as BlockPresenter).onViewClicked()
                }
            }
            1 -> {
                // Kind 1 forwards a save only when both a room name and a room type are set.
                val editRoomView = target as EditRoomView
                // Throws if the lateinit input view has not been set yet
                editRoomView.nameInputView.clearInputFocus()
                val roomName = editRoomView.roomName
                if (roomName != null) {
                    val roomType = editRoomView.roomType
                    if (roomType != null) {
                        editRoomView.listener?.onSave(roomName, roomType)
                    }
                }
            }
            // No view builds this listener with another kind: the outdoor measure view (merged in here)
            // handles its own clicks.
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }

}
