package roomordering

import app.action.CallbackTracker
import app.action.CompletionListener
import app.dispatch.CreatorDispatcher
import app.events2.CardListBinder
import app.rooms.RoomsRequest
import android.os.Handler
import android.os.Looper
import room.Holder as Room

/**
 * The room order screen's interactor: shows the home's rooms in their stored order and saves a new
 * order as the home settings' reorder does (RoomsRequest), then tells the screen on the main thread.
 */
class RoomOrderInteractor(private val homes: CardListBinder, private val dispatcher: CreatorDispatcher) {
    private var homeId: String = ""
    private var view: RoomOrderContractView? = null

    fun loadHome(homeId: String) {
        this.homeId = homeId
    }

    fun attachView(view: RoomOrderContractView) {
        this.view = view
    }

    fun detachView(view: RoomOrderContractView) {
        if (this.view === view) {
            this.view = null
        }
    }

    fun refresh() {
        homes.getValue(homeId)?.getSortedRooms()?.let { view?.showRooms(it) }
    }

    fun saveRoomOrder(rooms: List<Room>, onSaved: () -> Unit) {
        val tracker = CallbackTracker()
        tracker.setCompletionListener(CompletionListener { Handler(Looper.getMainLooper()).post(onSaved) })
        dispatcher.dispatchAll(setOf(RoomsRequest(homeId, ArrayList(rooms.map { it.id }))), tracker)
    }
}
