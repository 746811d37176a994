/*
 * Passes a confirmed name and type, with the activity's module ids, to presenter.onRoomSaved. The
 * !! requires presenter to be set by then.
 */
package com.dordatix.homemanagement.kit.ui.management.room.edit

import app.room.RoomType

class RoomEditListener(private val activity: EditRoomActivity) : EditRoomView.RoomConfirmListener {

    override fun onConfirm(name: String, type: RoomType) {
        activity.presenter!!.onRoomSaved(name, type, activity.moduleIds)
    }
}
