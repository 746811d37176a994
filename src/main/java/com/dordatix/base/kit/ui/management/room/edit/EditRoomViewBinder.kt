/*
 * Pushes EditRoomActivity state into its roomView. setLoading switches the confirm button between
 * LOADING and IDLE. showRoomData fills the form for a new room when room is null, or for an
 * existing room otherwise, and then syncs the room type adapter's list and selection.
 */
package com.dordatix.base.kit.ui.management.room.edit

import android.view.View
import com.dordatix.android.netatui.ui.button.LoadingButton
import com.dordatix.dordatix.R
import app.home.model.HomeData
import net.sydalor.HomeNameSuggestion
import room.Holder
import app.room.RoomType

/**
 * View binder for [EditRoomActivity].
 */
class EditRoomViewBinder(@JvmField val activity: EditRoomActivity) : EditRoomObserver {
    override fun setLoading(loading: Boolean) {
        activity.roomView.confirmButton.setState(
            if (loading) LoadingButton.LoadingButtonState.LOADING else LoadingButton.LoadingButtonState.IDLE
        )
    }

    override fun showRoomData(
        home: HomeData,
        room: Holder?,
        roomTypes: ArrayList<RoomType>
    ) {
        // Editing an existing room switches the activity to update mode and rebuilds its options
        // menu.
        if (room != null) {
            activity.isUpdate = true
            activity.invalidateOptionsMenu()
        }

        val roomView = activity.roomView
        roomView.room = home
        if (room == null) {
            roomView.roomTypeModel = null
            roomView.roomType = null
            roomView.dirty = false
            roomView.nameInput.visibility = View.GONE
            roomView.nameInput.setNamingParameters(
                HomeNameSuggestion.SuggestionCallback(home, null),
                null
            )
            roomView.confirmButton.text = roomView.context.getString(
                R.string.KIT__CONFIRM
            )
        } else {
            val newRoomType = room.roomType
            // Unknown is shown as Custom, so an existing room of unknown type still highlights an
            // entry.
            roomView.roomTypeModel = if (newRoomType == RoomType.Unknown) RoomType.Custom else newRoomType
            roomView.roomType = room.name
            // This marks the name as set, so RoomTypeAdapter.selectRoomType will not overwrite it
            // with a default name.
            roomView.dirty = true
            roomView.nameInput.setNamingParameters(
                HomeNameSuggestion.SuggestionCallback(home, room.id),
                roomView.roomType
            )
            roomView.nameInput.visibility = View.VISIBLE
            roomView.confirmButton.setText(
                roomView.context.getString(
                    R.string.KIT__EDIT_ROOM
                )
            )
            roomView.confirmButton.visibility = View.VISIBLE
        }

        val adapter = roomView.adapter
        val selectedRoomType = roomView.roomTypeModel
        adapter.roomTypes = roomTypes
        // For example, with types [A, Custom, B] and model Custom, the index is 1. No model, or a
        // model absent from the list, gives -1 and no highlight.
        adapter.selectedIndex = if (selectedRoomType == null) -1 else roomTypes.indexOf(selectedRoomType)
        adapter.notifyDataSetChanged()
    }
}
