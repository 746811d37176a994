/*
 * Watches a home's room list for the room edit presenter. On refresh it closes the view when the
 * presenter has no room key or the room no longer loads.
 */
package app.room2

import app.events2.NamedListListener
import com.google.common.collect.ImmutableList

class HomeRoomsListener(val presenter: RoomEditPresenter) : NamedListListener {
    override fun onListNamed(rooms: ImmutableList<*>, homeId: String) {
        // No callback
    }

    override fun refresh() {
        if (presenter.roomKey?.let { presenter.roomNotifier.loadValue(it) } == null) {
            presenter.view?.onDone()
        }
    }
}
