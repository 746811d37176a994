/*
 * Presents a home's products by following one home id at a time in productsNotifier. closeRoom
 * starts following: it has openRoom drop any previous home, stores the key's home id in
 * currentRoomId and registers a WeatherHomeRefresher under it. openRoom stops following a matching
 * id and cancels pending posts. The view slot holds one WeatherRoomListener, replaced through
 * addRoomListener.
 */
package app.room

import android.content.Context
import android.content.Intent
import android.os.Handler
import app.weather.HomeEventAdapter
import app.weather.StationsIndex
import app.module.intents.ModuleIntentFactory
import app.sync.ManageModuleIntent
import com.dordatix.android.kit.weather.models.AutoValue_WeatherRoom
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.WeatherRoom
import com.dordatix.base.netflux.notifier.RoomKey
import com.dordatix.dordatix.R
import com.google.common.collect.ImmutableList

class WeatherHomePresenter(
    private val context: Context,
    private val kitIntentHelper: ModuleIntentFactory,
    @JvmField internal val weatherHomesNotifier: HomeEventAdapter,
    internal val productsNotifier: StationsIndex
) : WeatherRoomNavigator {

    /**
     * Builds the manage-module intent from the product's id as device id and its type as priority,
     * then kitIntentHelper turns it into an Intent.
     */
    override fun createRoomIntent(product: WeatherModule): Intent {
        val builder = ManageModuleIntent.Builder()
        builder.deviceId(product.id())
        builder.deviceName(product.homeId()) // a module's home id is its deviceName (ModuleIntentFactory reads it so)
        builder.priority(product.getType())
        val intent = kitIntentHelper.createManageIntent(builder.build())
        return intent
    }

    /**
     * Handler() binds to the constructing thread's Looper; all its pending posts are dropped at
     * once by openRoom and removeRoomListener.
     */
    @JvmField internal val handler = Handler()
    private val listener: WeatherHomeRefresher = WeatherHomeRefresher(
        this
    )

    var view: WeatherRoomListener? = null

    override fun openRoom(roomKey: RoomKey) {
        if (roomKey.homeId == currentRoomId) {
            if (currentRoomId != null) {
                // Removes the refresher from the weak listener set stored for this home id; if no
                // set exists, nothing is removed.
                productsNotifier.listeners.listenersByKey[currentRoomId!!]?.let { (it as app.observable.WeakListenerSet<*>).remove(listener) }
                handler.removeCallbacksAndMessages(null)
                currentRoomId = null
            }
        }
    }

    override fun addRoomListener(view: WeatherRoomListener) {
        if (this.view != null) {
            // Replacing a view goes through removeRoomListener, which also drops posts queued for
            // the old view.
            removeRoomListener(this.view!!)
        }
        this.view = view
    }

    override fun closeRoom(roomKey: RoomKey) {
        if (currentRoomId != null) {
            openRoom(RoomKey(currentRoomId!!, ""))
        }
        currentRoomId = roomKey.homeId
        if (currentRoomId != null) {
            productsNotifier.register(listener, currentRoomId!!)
        }
    }

    override fun removeRoomListener(view: WeatherRoomListener) {
        if (this.view === view) {
            handler.removeCallbacksAndMessages(null)
            this.view = null
        }
    }

    // Placeholder room shown while the home has no room to display
    val defaultRoom: Lazy<WeatherRoom> =
        lazy {
            // Built once, on first access of value; the name resource is read then, so the context
            // must be usable at that point.
            val builder = AutoValue_WeatherRoom.WeatherRoomBuilder()
            val products = ImmutableList.of<WeatherModule>()
            if (products == null) {
                throw NullPointerException("Null products")
            }
            builder.products = products
            builder.id = ""
            builder.homeId = ""
            builder.roomType = RoomType.Unknown
            val name = context.getString(R.string.KIT__HK_DEFAULT_ROOM)
            if (name == null) {
                throw NullPointerException("Null name")
            }
            builder.name = name
            builder.build()
        }

    /**
     * Home id currently registered with productsNotifier, or null when no home is followed.
     */
    @JvmField internal var currentRoomId: String? = null
}
