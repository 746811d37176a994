/*
 * Routes product taps from RoomManagementView to an intent that the activity's injected navigator
 * builds, and starts it from that activity; edit and delete requests are ignored here.
 */
package com.dordatix.dordatix.management.room

import com.dordatix.android.kit.weather.models.WeatherModule

class DefaultRoomManagementActivityListener(
    private val activity: DefaultRoomManagementActivity
) : RoomManagementView.RoomManagementViewListener {

    override fun onProductSelected(product: WeatherModule) {
        activity.startActivity(activity.interactor.createRoomIntent(product))
    }

    override fun onEditRequested() {
        // Nothing
    }

    override fun onDeleteRequested() {
        // Nothing
    }
}
