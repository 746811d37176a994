/*
 * Drives the delete-room dialog through at most one attached DeleteRoomCallback. onRoomAdded shows
 * loading and hands one TextResult, built from the key's home and room ids, to the dispatcher.
 * LoadErrorListener posts any errors to the main-thread handler for the view.
 * DismissOnFailureCallback posts a dismiss only on success. Views attach through
 * onRoomEventReceived and detach through onRoomStateChanged.
 */
package app.room.management

import android.os.Handler
import android.os.Looper
import app.action.CallbackTracker
import app.dispatch.CreatorDispatcher
import app.dispatch2.ActionRouter
import app.dispatch2.ModelDispatcher
import app.errors2.ErrorFormatter
import app.events2.ChannelEventBinder
import room.Holder
import com.dordatix.base.netflux.notifier.RoomKey
import com.dordatix.logger.Logger
import java.util.Collections
import result.TextResult

class DeleteRoomPresenter(
    roomNotifier: ChannelEventBinder,
    globalDispatcher: CreatorDispatcher,
    formattedErrorFactory: ErrorFormatter
) : RoomEventListener {
    /**
     * The attached view, or null when none is attached; every call on it is then skipped.
     */
    var view: DeleteRoomCallback? = null
    val notifier: ChannelEventBinder = roomNotifier
    val dispatcher: ActionRouter<*> = globalDispatcher
    val errorFactory = formattedErrorFactory
    /**
     * Bound to the main looper, so runnables posted from dispatch callbacks touch the view on the
     * UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    override fun onRoomAdded(roomKey: RoomKey) {
        view?.onComplete()
        val modelDispatcher: ModelDispatcher<*> = dispatcher
        val callback = CallbackTracker()
        // Errors reach the view through the filter. Successful completion dismisses through the
        // listener.
        callback.resultFilter = LoadErrorListener(this)
        callback.setCompletionListener(DismissOnFailureCallback(this))
        modelDispatcher.dispatchAll(
            Collections.singleton(TextResult(roomKey.homeId, roomKey.roomId)),
            callback
        )
    }

    override fun onRoomRemoved(roomKey: RoomKey) {
        // Both a null model map and an unknown key give null here.
        val room: Holder? =
            notifier.modelFlow.value?.get(roomKey)

        if (room == null) {
            Logger.error(
                "Couldn't retrieve room with key [%s, %s].",
                *arrayOf<Any>(roomKey.homeId, roomKey.roomId)
            )
            Logger.warning("Couldn't retrieve room with key")
            return;
        }

        view?.onResult(room)
    }

    override fun onRoomEventReceived(view: DeleteRoomCallback) {
        // Detaches any earlier view first, so only the newest view is held.
        this.view?.let {
            onRoomStateChanged(it)
        }
        this.view = view
    }

    override fun onRoomStateChanged(view: DeleteRoomCallback) {
        // The identity check keeps a stale view from clearing a newer one.
        if (this.view === view) {
            this.view = null
        }
    }

}
