/*
 * Tracks one selected module key for a single view. onModuleRemoved registers productListener for
 * the key and selects it, and a matching onModuleAdded notifies that listener and clears the
 * selection. StationUpdateTask reads selectedKey and view, and returns early when either is null.
 */
package station.widget

import android.os.Handler
import app.weather.ModuleAdapter
import app.weather.WeatherStationEventAdapter
import com.dordatix.base.netflux.notifier.ModuleKey

class StationPresenter(val productNotifier: ModuleAdapter, val weatherStationsNotifier: WeatherStationEventAdapter) : ModuleListener {

    private val productListener = ProductListener(this)

    val handler: Handler = Handler()

    var view: RenmerenListener? = null
    var selectedKey: ModuleKey? = null

    override fun onModuleAdded(moduleKey: ModuleKey) {
        if (moduleKey == this.selectedKey) {
            this.productNotifier.notifyListener(this.productListener, moduleKey)
            this.selectedKey = null
        }
    }

    override fun onModuleRemoved(moduleKey: ModuleKey) {
        this.productNotifier.register(this.productListener, moduleKey)
        this.selectedKey = moduleKey
    }

    override fun addListener(view: RenmerenListener) {
        if (view === this.view) {
            // Drops every pending callback on handler, including queued StationUpdateTasks, before
            // clearing the view.
            this.handler.removeCallbacksAndMessages(null)
            this.view = null
        }
    }

    override fun removeListener(view: RenmerenListener) {
        this.view?.let { addListener(it) }
        this.view = view
    }
}
