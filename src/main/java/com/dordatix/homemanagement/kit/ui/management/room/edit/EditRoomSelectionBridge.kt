/*
 * Handles a room type pick from the list. It stores the type on EditRoomView, reveals the name
 * field and confirm button, and, unless nameGenerated is set, proposes a name from the type's
 * label that passes isNameValid.
 */
package com.dordatix.homemanagement.kit.ui.management.room.edit

import android.view.View
import net.sydalor.HomeNameSuggestion
import app.room.RoomType

class EditRoomSelectionBridge(
    private val editRoomView: EditRoomView
) : RoomTypeAdapter.SelectionListener {

    override fun onSelected(roomType: RoomType) {
        editRoomView.roomType = roomType

        editRoomView.nameInputView.visibility = View.VISIBLE
        editRoomView.confirmButton.visibility = View.VISIBLE
        if (!editRoomView.nameGenerated) {
            var proposition = editRoomView.context.getString(roomType.getNameResId(editRoomView.context))
            if (!editRoomView.nameInputView.isNameValid(proposition)) {
                // Append the first free numeric suffix, starting at 2
                val prefix = "$proposition "
                // If no suffix passes, the loop runs out and proposition stays as the plain label.
                for (i in 2..Int.MAX_VALUE) {
                    if (editRoomView.nameInputView.isNameValid(prefix + i)) {
                        proposition = prefix + i
                        break
                    }
                }
            }
            editRoomView.roomName = proposition
            // Naming parameters are set only when a home is present; otherwise the proposal is
            // kept in roomName alone.
            editRoomView.home?.let {
                editRoomView.nameInputView.setNamingParameters(
                    HomeNameSuggestion.SuggestionCallback(it, null),
                    editRoomView.roomName
                )
            }
        }
    }
}
