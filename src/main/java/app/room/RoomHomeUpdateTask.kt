/*
 * When run with a view attached, shows the presenter's lazily built default room and a feed of the
 * home's unconfigured products.
 */
package app.room

import com.dordatix.android.kit.weather.models.WeatherHome

class RoomHomeUpdateTask internal constructor(private val presenter: WeatherHomePresenter, private val home: WeatherHome) : Runnable {

    override fun run() {
        if (presenter.view != null) {
            presenter.view!!.showRoom(presenter.defaultRoom.value)
            presenter.view!!.showRoomFeed(RoomFeed(home.unconfiguredProducts()))
        }
    }

}
