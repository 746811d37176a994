/*
 * Implements the view's callbacks by launching activities from the hosting HomeManagementActivity.
 * The room, rename and default-room screens get explicit intents that carry home and room ids as
 * extras. The product, location and timezone intents are built by the activity's injected
 * interactor.
 */
package com.dordatix.dordatix.management.home

import android.content.Intent
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.WeatherRoom
import com.dordatix.homemanagement.kit.ui.management.home.rename.RenameHomeActivity
import com.dordatix.homemanagement.kit.ui.management.room.edit.EditRoomActivity
import com.dordatix.dordatix.management.room.DefaultRoomManagementActivity
import com.dordatix.dordatix.management.room.RoomManagementActivity

internal class HomeManagementNavigator(private val activity: HomeManagementActivity) :
    HomeManagementView.Listener {

    override fun onProductSelected(product: WeatherModule) {
        // Needs the activity's injected interactor, which is available once onCreate has run.
        activity.startActivity(activity.interactor.createWeatherIntent(product))
    }

    override fun onRoomSelected(room: WeatherRoom) {
        val intent = Intent(activity, RoomManagementActivity::class.java)
        // The extra keys are plain strings, and the receiving activity must read the same names.
        intent.putExtra("arg_home_id", room.homeId())
        intent.putExtra("arg_room_id", room.id())
        activity.startActivity(intent)
    }

    override fun onCreateRoom(homeId: String) {
        // Started for a result with request code 0; both trailing arguments of createIntent are
        // passed as null.
        activity.startActivityForResult(EditRoomActivity.IntentFactory.createIntent(activity, homeId, null, null), 0)
    }

    override fun onRenameHome(homeId: String) {
        val intent = Intent(activity, RenameHomeActivity::class.java).putExtra("arg_home_id", homeId)
        activity.startActivity(intent)
    }

    override fun onDefaultRoomSelected(homeId: String) {
        val intent = Intent(activity, DefaultRoomManagementActivity::class.java)
        intent.putExtra("arg_home_id", homeId)
        activity.startActivity(intent)
    }

    override fun onHomeLocationSelected(homeId: String) {
        activity.startActivity(activity.interactor.createSettingsIntent(homeId))
    }

    override fun onHomeTimezoneSelected(homeId: String) {
        activity.startActivity(activity.interactor.createDetailIntent(homeId))
    }
}
