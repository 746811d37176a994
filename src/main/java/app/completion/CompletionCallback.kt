package app.completion

import app.action.CompletionListener
import app.room2.RoomEditPresenter
import createhome.CreateHomePresenter
import com.dordatix.base.netflux.notifier.RoomKey
import com.dordatix.logger.Logger
import room.Holder

/**
 * The project's merged completion listener; kind picks the owner. Kind 0: the create-home request
 * of CreateHomePresenter (the home that appeared becomes the current home). Kind 1: a room save of
 * RoomEditPresenter (a new room, or a renamed/retyped one) has completed. Without an error, a new
 * room is looked up in the home's room list by name and type and followed, then the modules are
 * placed in it; without modules to place the screen closes (as the kit's RoomCreatedCallback does
 * for EditRoomInteractor). With an error, ErrorPostingListener has already shown it.
 */
class CompletionCallback(val target: Any, val kind: Int) : CompletionListener {

    override fun onComplete(succeeded: Boolean) {
        when (kind) {
            0 -> {
                // The create-home request of the create-home screen (HomeClickRouter kind 1) has
                // completed; with an error, CreateHomeResultFilter has already shown it.
                val presenter = target as CreateHomePresenter
                if (succeeded) return
                presenter.handler.post { presenter.onCreationCompleted() }
            }
            1 -> {
                val presenter = target as RoomEditPresenter
                // succeeded: an error reached the tracker (CallbackTracker passes resultSeen).
                if (succeeded) return
                if (presenter.moduleIds == null) {
                    presenter.handler.post { presenter.view?.onLoading() }
                    return
                }
                if (!presenter.hasRoomId) {
                    val homeId = presenter.home?.homeId
                    @Suppress("UNCHECKED_CAST")
                    val rooms = homeId?.let { presenter.roomListNotifier.loadValue(it) } as List<Holder>?
                    if (rooms != null) {
                        val matches = rooms.filter { it.type == presenter.roomType && it.name == presenter.roomName }
                        when {
                            matches.size > 1 -> Logger.report("More than one candidate for newly added room.")
                            matches.isEmpty() -> Logger.report("Newly added room not found")
                            else -> presenter.setRoomKey(RoomKey(homeId, matches[0].id))
                        }
                    } else {
                        Logger.warn("Failed to retrieve rooms for home id %s.", homeId)
                        Logger.report("Failed to retrieve rooms for home id")
                    }
                }
                // Modules are placed even when the new room could not be resolved.
                presenter.placeModules()
            }
            else -> throw IllegalArgumentException("CompletionCallback: no owner of kind $kind in this build")
        }
    }
}
