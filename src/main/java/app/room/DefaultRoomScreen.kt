/*
 * Adapts WeatherRoomListener calls to DefaultRoomManagementActivity: going back maps to
 * onBackPressed, and rooms and feeds are handed to its roomManagementView for binding.
 */
package app.room

import com.dordatix.android.kit.weather.models.WeatherRoom
import com.dordatix.dordatix.management.room.DefaultRoomManagementActivity

internal class DefaultRoomScreen(
    private val activity: DefaultRoomManagementActivity
) : WeatherRoomListener {

    override fun navigateBack() {
        activity.onBackPressed()
    }

    override fun showRoomFeed(roomFeed: RoomFeed) {
        activity.roomManagementView.roomFeed = roomFeed
    }

    override fun showRoom(room: WeatherRoom) {
        activity.roomManagementView.bindRoom(room)
    }

}
