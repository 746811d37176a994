/*
 * Follows text typed into the room-name input of the edit room view. It stores the latest text as
 * the room name and marks the name as user-changed once the text first differs from the stored
 * name.
 */
package app.room2

import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView
import com.dordatix.homemanagement.kit.ui.management.room.edit.EditRoomView

class RoomNameListener(val editRoomView: EditRoomView) : HomeKitNameTextInputView.TextEditorListener {
    override fun onEditingStarted() {
    }

    override fun onTextChanged(text: String) {
        // Once set to true, nameGenerated is never reset here. With a stored name of "Room",
        // typing "Room" leaves it false, typing "Rooms" sets it, and any text sets it when no name
        // was stored.
        if (!editRoomView.nameGenerated && (editRoomView.roomName != text && editRoomView.roomName != null || editRoomView.roomName == null && text != null)) {
            editRoomView.nameGenerated = true
        }
        editRoomView.roomName = text
    }

    override fun onErrorCleared() {
    }
}
