/*
 * Turns RoomManagementView requests into navigation for one room. Products open the intent from
 * the navigator, edit starts EditRoomActivity with the home and room ids, and delete shows
 * RoomDeleteDialogFragment carrying the whole RoomKey.
 */
package com.dordatix.dordatix.management.room

import android.os.Bundle

import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.base.kit.ui.management.room.edit.EditRoomActivity
import app.roomdelete.RoomDeleteDialogFragment

class RoomManagementActivityListener(
    private val activity: RoomManagementActivity
) : RoomManagementView.RoomManagementViewListener {

    override fun onProductSelected(product: WeatherModule) {
        activity.startActivity(activity.interactor.createRoomIntent(product))
    }

    override fun onEditRequested() {
        val homeId = activity.roomKey.homeId
        EditRoomActivity.start(activity, homeId, activity.roomKey.roomId, null)
    }

    override fun onDeleteRequested() {
        RoomDeleteDialogFragment().apply {
            // The label is needed because inside Bundle.apply a plain this is the Bundle.
            arguments = Bundle().apply { putParcelable("ARG_ROOM_KEY", this@RoomManagementActivityListener.activity.roomKey) }
        }.show(activity.supportFragmentManager, "c")
    }
}
