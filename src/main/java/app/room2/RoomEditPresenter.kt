/*
 * Drives the add or edit room screen. onRoomUpdated loads the home and narrows the room types to
 * those every listed module allows, then hands them to the view; when editing, it also binds the
 * room key. onRoomSaved then takes one of three paths: it creates a room, it renames or retypes an
 * existing one, or, if nothing changed, it assigns each module to the room with one dispatch per
 * module. setRoomKey registers a room-list listener for the key's home, and onCancel notifies and
 * drops it. onRoomUpdated must run before onRoomSaved, because it sets home and hasRoomId.
 */
package app.room2

import android.os.Handler
import android.os.Looper
import app.action.CallbackTracker
import app.completion.CompletionCallback
import app.dispatch.CreatorDispatcher as GlobalDispatcher
import app.dispatch2.ActionRouter
import app.errors2.ErrorFormatter
import app.events2.CardListBinder
import app.events2.ChannelEventBinder
import app.events2.ModuleEventBinder
import app.events2.NamedListBinder
import app.filter.FilterManager
import app.home.model.HomeData
import app.model.PairValue
import app.room.action.RoomEdit
import room.Holder
import app.room.RoomType
import com.dordatix.base.netflux.notifier.ModuleKey
import com.dordatix.base.netflux.notifier.RoomKey
import com.dordatix.logger.Logger
import result.DeviceResult

class RoomEditPresenter(val roomFilterManager: FilterManager, val formattedErrorManager: ErrorFormatter, globalDispatcher: GlobalDispatcher, val homeNotifier: CardListBinder, val roomListNotifier: NamedListBinder, val roomNotifier: ChannelEventBinder, val moduleNotifier: ModuleEventBinder) : RoomEditListener {

    /**
     * Every room, device and pairing action in this class goes through dispatchAll on this router.
     */
    val dispatcher: ActionRouter<*> = globalDispatcher

    var view: RoomSelectionListener? = null

    var listener: HomeRoomsListener? = null

    var home: HomeData? = null
    var roomName: String? = null
    var roomType: RoomType? = null
    var roomKey: RoomKey? = null
        private set // written only through setRoomKey (its JVM setter name)
    var allowedRoomTypes: MutableList<RoomType>? = null
    var moduleIds: List<String>? = null

    /**
     * Cleared at the start of each placeModules batch.
     */
    var error: Error? = null
    /**
     * Set to the number of modules in the current placement batch, before any dispatch is sent.
     */
    var moduleCount: Int = 0
    /**
     * True when onRoomUpdated received a room id; it sends onRoomSaved down the edit path instead
     * of the create path.
     */
    var hasRoomId: Boolean = false

    /**
     * Bound to the main looper, so posted work runs on a later turn of the main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun onRoomSaved(name: String, type: RoomType, moduleIds: ArrayList<String>?) {
        view?.onConnectionChanged(true)
        this.roomName = name
        this.roomType = type
        this.moduleIds = moduleIds
        if (hasRoomId) {
            val currentRoomKey = roomKey
            if (currentRoomKey == null) {
                Logger.error("RoomKey is null.")
                return
            }

            val room = roomNotifier.loadValue(currentRoomKey)

            if (room == null) {
                Logger.warn("Failed to retrieve home with id [%s, %s].", currentRoomKey.homeId, currentRoomKey.roomId)
                Logger.error("Failed to retrieve home with id")
            } else if (roomName == room.name && this.roomType == room.type) {
                if (this.moduleIds == null) {
                    handler.post { placeModules() }
                } else {
                    placeModules()
                }
                return
            }

            // Missing or changed room: save name and type
            val room2Name = roomName
            val key = roomKey

            // The edit is sent only when both name and key are present; otherwise nothing is
            // dispatched and no completion callback fires.
            if (room2Name != null && key != null) {
                dispatcher.dispatchAll(setOf(RoomEdit(key.homeId, key.roomId, room2Name, this.roomType)), CallbackTracker().apply {
                    resultFilter = ErrorPostingListener(this@RoomEditPresenter)
                    setCompletionListener(CompletionCallback(this@RoomEditPresenter, 1))
                })
            }
        } else {
            // Create path: needs the home loaded by onRoomUpdated, and dispatches a new room with
            // the given name and type.
            val currentHome = home
            if (currentHome == null) {
                Logger.error("Home is null.")
                return
            }

            dispatcher.dispatchAll(setOf(DeviceResult(currentHome.homeId, name, type)), CallbackTracker().apply {
                resultFilter = ErrorPostingListener(this@RoomEditPresenter)
                setCompletionListener(CompletionCallback(this@RoomEditPresenter, 1))
            })
        }
    }

    @Suppress("LongMethod")
    override fun onRoomUpdated(homeId: String, roomId: String?, moduleIds: List<String>?) {
        // home is reloaded on every call; if it fails to load it stays null, and a later save in
        // create mode logs and returns.
        home = homeNotifier.getValue(homeId)
        hasRoomId = roomId != null

        val currentHome: HomeData? = home
        if (currentHome == null) {
            Logger.warn("Failed to retrieve home with id %s.", homeId)
            Logger.error("Failed to retrieve home")
        } else {
            // Starts from every RoomType except Unknown, then keeps only the types each module's
            // filter allows. For example, if one module allows types A and B and another allows
            // only B, only B remains. A module that fails to load is skipped and narrows nothing.
            allowedRoomTypes = RoomType.entries.toMutableList()
            allowedRoomTypes?.remove(RoomType.Unknown)

            moduleIds?.let {
                for (moduleId in it) {
                    val syncState = moduleNotifier.loadValue(ModuleKey(homeId, moduleId))
                    if (syncState == null) {
                        Logger.warn("Failed to retrieve module with id [%s, %s].", homeId, moduleId)
                        Logger.error("Failed to retrieve module with id")
                    } else {
                        allowedRoomTypes?.retainAll(roomFilterManager.getFilterTypes(syncState))
                    }
                }
            }

            when {
                roomId == null -> {
                    // Add new
                    home?.let { home -> allowedRoomTypes?.let { view?.onRoomsLoaded(home, null, it) } }
                }
                else -> {
                    // Edit existing
                    val key = RoomKey(homeId, roomId)
                    val currentRoom: Holder? = roomNotifier.loadValue(key)
                    if (currentRoom == null) {
                        Logger.warn("Failed to retrieve room with id [%s, %s].", homeId, roomId)
                        Logger.error("Failed to retrieve room with id")
                    } else {
                        // Binds the key, which also registers the room-list listener, before the
                        // view receives the loaded room.
                        setRoomKey(key)
                        home?.let { home -> allowedRoomTypes?.let { view?.onRoomsLoaded(home, currentRoom, it) } }
                    }
                }
            }
        }
    }

    /**
     * Replaces the attached view, detaching the previous one through onSuccess first.
     */
    override fun onFailure(view: EditRoomPresenter) {
        this.view?.let { onSuccess(it) }
        this.view = view
    }

    override fun onSuccess(view: RoomSelectionListener) {
        // Detaches only the exact instance that is attached, so a call from an old view leaves a
        // newer one in place.
        if (this.view === view) {
            this.view = null
        }
    }

    fun placeModules() {
        val localized = moduleIds
        if (localized == null) {
            Logger.error("ModuleIds is null, can't place modules.")
        } else if (roomKey == null) {
            Logger.error("RoomKey is null, can't place modules.")
        } else {
            // error is cleared and moduleCount is set before dispatching, so both reflect only
            // this batch of one dispatch per module. An empty list sends nothing and finishes at
            // once.
            error = null
            moduleIds?.let {
                moduleCount = it.size
                // With zero modules no dispatch happens, so a posted DeferredAction with 0 stands
                // in for completion.
                if (it.isEmpty()) handler.post(DeferredAction(this, 0))
                for (moduleId in it) {
                    roomKey?.let {
                        // One PairValue per module carries homeId, moduleId and roomId; each
                        // LoadCounter completion counts against moduleCount.
                        dispatcher.dispatchAll(setOf(PairValue(it.homeId, moduleId, it.roomId)), CallbackTracker().apply {
                            resultFilter = ErrorStoringListener(this@RoomEditPresenter)
                            setCompletionListener(LoadCounter(this@RoomEditPresenter))
                        })
                    }
                }
            }
        }
    }

    /**
     * Setting the same key again does nothing. A different key first cancels the old registration,
     * then registers a new HomeRoomsListener for the new home.
     */
    fun setRoomKey(key: RoomKey) {
        if (roomKey != null) {
            if (roomKey == key) {
                return
            }
            onCancel()
        }
        roomKey = key

        listener = HomeRoomsListener(this)
        roomListNotifier.register(listener!!, key.homeId)
    }

    override fun onCancel() {
        // Runs only when a key is set. It notifies the room-list binder for that home, then clears
        // listener and key, so a second call does nothing.
        roomKey?.let {
            roomListNotifier.notifyListener(listener, it.homeId)
            listener = null
            roomKey = null
        }
    }
}
