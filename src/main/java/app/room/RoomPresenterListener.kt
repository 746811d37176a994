package app.room

import app.weather.RoomListener
import com.dordatix.android.kit.weather.models.WeatherRoom
import com.dordatix.base.netflux.notifier.RoomKey

internal class RoomPresenterListener(private val presenter: WeatherRoomPresenter) : RoomListener {

    override fun onRoomAdded(roomKey: RoomKey, room: WeatherRoom) {
        // nothing to do
    }

    override fun onRoomUpdated(roomKey: RoomKey, room: WeatherRoom) {
        // nothing to do
    }

    override fun onRoomRemoved(roomKey: RoomKey, room: WeatherRoom) {
        // nothing to do
    }

    /**
     * Re-reads the current room. When it is no longer found, the view navigates back instead of
     * showing it.
     */
    override fun refresh() {
        if (presenter.roomKey != null) {
            val room = presenter.weatherRoomNotifier.loadValue(presenter.roomKey!!) as WeatherRoom?
            if (room != null) {
                // Posted through the handler: the room's header, then its products. The view is read
                // when the post runs, so a removed view receives nothing.
                presenter.handler.post {
                    presenter.view?.showRoom(room)
                    presenter.view?.showRoomFeed(RoomFeed(room.products))
                }
            } else {
                presenter.handler.post { presenter.view?.navigateBack() }
            }
        }
    }

}
