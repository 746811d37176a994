/*
 * Presents the outdoor module management screen by tracking one selected module key and one
 * attached view, and it posts UI work to a Handler created on construction. onModuleAdded
 * registers the shared OutdoorProductListener for the key. retry and refresh turn the selected
 * module into a settings URL and post an OutdoorResultTask that starts an intent for it.
 * onModuleRemoved passes the listener to the notifier's notifyListener and clears the selection.
 */
package app.velreto

import android.app.Activity
import android.content.Context
import android.os.Handler
import com.dordatix.base.netflux.notifier.ModuleKey
import com.dordatix.android.kit.weather.models.WeatherModule
import app.weather.ModuleAdapter
import app.weather.WeatherStationEventAdapter
import app.weather.install.UriBuilderHelper
import app.module.intents.ModuleIntentFactory
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementContract.View as GraphView2

/**
 * The presenter of the outdoor module management screen
 */
class OutdoorPresenter(
        context: Activity,
        val weatherSettingsUrlBuilder: UriBuilderHelper,
        val productNotifier: ModuleAdapter,
        val weatherStationsNotifier: WeatherStationEventAdapter,
        val kitIntentHelper: ModuleIntentFactory
    ) : ModuleEventListener {
    val context: Context = context
    val productListener: OutdoorProductListener
    val handler: Handler
    var view: GraphView2? = null
    var selectedModuleKey: ModuleKey? = null

    init {
        this.productListener = OutdoorProductListener(this)
        // The no-argument Handler binds to the Looper of the constructing thread, so the presenter
        // must be created on a thread that has one, and posted tasks run on that thread.
        this.handler = Handler()
    }

    override fun retry() {
        // Nothing is posted when the notifier returns no module for the selected key.
        val weatherProduct = productNotifier.loadValue(this.selectedModuleKey) as WeatherModule?
        if (weatherProduct != null) {
            val moduleId = weatherProduct.id()
            val bridgeId = weatherProduct.getHomeId()
            val stationId = weatherProduct.getRoomId()
            val url =
                weatherSettingsUrlBuilder.buildPath(moduleId, bridgeId, stationId, "humidity_offset")
                    .build()
                    .toString()
            handler.post(OutdoorResultTask(0, this, url))
        }

    }

    override fun refresh() {
        val weatherProduct = productNotifier.loadValue(this.selectedModuleKey) as WeatherModule?
        if (weatherProduct != null) {
            val moduleId = weatherProduct.id()
            val bridgeId = weatherProduct.getHomeId()
            val stationId = weatherProduct.getRoomId()
            // Same flow as retry, differing only in the last path segment passed to the URL
            // builder.
            val url =
                weatherSettingsUrlBuilder.buildPath(moduleId, bridgeId, stationId, "temperature")
                    .build().toString()
            handler.post(OutdoorResultTask(0, this, url))
        }

    }

    override fun bindModule(view: ActivityModule) {
        // A previously attached view is passed to setState first, which clears the field only when
        // it holds that same instance, before the new view replaces it.
        if (this.view != null) {
            this.setState(this.view!!)
        }

        this.view = view
    }

    override fun onModuleAdded(moduleKey: ModuleKey) {
        this.selectedModuleKey = moduleKey
        productNotifier.register(productListener, moduleKey)
    }

    override fun onModuleRemoved(moduleKey: ModuleKey) {
        if (selectedModuleKey == moduleKey) {
            productNotifier.notifyListener(this.productListener, moduleKey)
            this.selectedModuleKey = null
        }

    }

    override fun setState(view: GraphView2) {
        if (this.view === view) {
            this.view = null
        }

    }
}
