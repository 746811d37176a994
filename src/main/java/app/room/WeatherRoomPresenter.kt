/*
 * Follows one RoomKey at a time in weatherRoomNotifier for one view. closeRoom has openRoom drop
 * any previous key, stores the new key and registers a RoomPresenterListener under it. On refresh,
 * that listener reads roomKey and weatherRoomNotifier and posts view updates to handler.
 */
package app.room

import android.content.Intent
import android.os.Handler
import app.module.intents.ModuleIntentFactory
import app.sync.ManageModuleIntent
import app.weather.RoomAdapter
import app.weather.RoomListener
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.base.netflux.notifier.RoomKey

class WeatherRoomPresenter(
    private val kitIntentHelper: ModuleIntentFactory,
    internal val weatherRoomNotifier: RoomAdapter
) : WeatherRoomNavigator {

    /**
     * Same construction as the home presenter: the product id is the device id and the type is the
     * priority.
     */
    override fun createRoomIntent(product: WeatherModule): Intent {
        val builder = ManageModuleIntent.Builder()
        builder.deviceId(product.id())
        builder.deviceName(product.homeId()) // a module's home id is its deviceName (ModuleIntentFactory reads it so)
        builder.priority(product.getType())
        val intent = kitIntentHelper.createManageIntent(builder.build())
        return intent
    }

    internal val handler = Handler()
    private val listener: RoomListener = RoomPresenterListener(this)

    override fun openRoom(roomKey: RoomKey) {
        // Keys are compared with equals; unlike the home presenter, pending handler posts are kept
        // here.
        if (this.roomKey == roomKey) {
            this.roomKey = null
            weatherRoomNotifier.listeners.listenersByKey[roomKey]?.let { (it as app.observable.WeakListenerSet<*>).remove(listener) }
        }
    }

    var view: WeatherRoomListener? = null
    var roomKey: RoomKey? = null

    override fun addRoomListener(view: WeatherRoomListener) {
        if (this.view != null) {
            removeRoomListener(this.view!!)
        }
        this.view = view
    }

    override fun closeRoom(roomKey: RoomKey) {
        if (this.roomKey != null) {
            openRoom(this.roomKey!!)
        }
        this.roomKey = roomKey
        // Passing the current key again unregisters it and then registers it anew.
        weatherRoomNotifier.register(listener, roomKey)
    }

    override fun removeRoomListener(view: WeatherRoomListener) {
        if (this.view === view) {
            // Posts read view when they run, so clearing them keeps refreshes queued for the old
            // view from reaching a later one.
            handler.removeCallbacksAndMessages(null)
            this.view = null
        }
    }

}
