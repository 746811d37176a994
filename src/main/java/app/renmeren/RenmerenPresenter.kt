/*
 * Holds the state behind the renmeren module management screen: the attached view, the selected
 * module key and the notifiers it reads from. ProductListener and the posted tasks read these
 * public fields back, and every view update goes through handler. setListener attaches a new view
 * after detaching the previous one through setCallback.
 */
package app.renmeren

import android.app.Activity
import android.content.Context
import android.os.Handler
import app.module.intents.ModuleIntentFactory
import app.weather.ModuleAdapter
import app.weather.WeatherStationEventAdapter
import app.weather.install.UriBuilderHelper
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.base.netflux.notifier.ModuleKey

class RenmerenPresenter(
        context: Activity,
        weatherSettingsUrlBuilder: UriBuilderHelper,
        productNotifier: ModuleAdapter,
        weatherStationsNotifier: WeatherStationEventAdapter,
        kitIntentHelper: ModuleIntentFactory
) : ModuleManagementPresenter {

    val productListener = ProductListener(this)
    val settingsUrlBuilder = weatherSettingsUrlBuilder
    val kitIntentHelper = kitIntentHelper
    var activeView: ManagementCallback? = null

    val context: Context = context
    var selectedModuleKey: ModuleKey? = null
    val stationsNotifier: WeatherStationEventAdapter = weatherStationsNotifier
    val productNotifier: ModuleAdapter = productNotifier
    /**
     * Handler() binds to the looper of the thread that builds the presenter, so posted tasks run
     * on that thread.
     */
    val handler = Handler()

    override fun reset() {

        val key = selectedModuleKey
        val product = productNotifier.loadValue(key) as WeatherModule?
        if (product != null) {
            // The settings path is built from the module's id, home id and room id plus a fixed
            // segment, then opened by CalibrationLinkTask.
            handler.post(CalibrationLinkTask(
                    this,
                    settingsUrlBuilder.buildPath(product.id(), product.homeId(), product.roomId(), "windspeed").build().toString()
            ))
        }
    }

    override fun onModuleSelected(moduleKey: ModuleKey) {
        val key = selectedModuleKey
        if (key == moduleKey) {
            // This runs only when moduleKey matches the stored key. The listener is notified and
            // the selection is then cleared.
            productNotifier.notifyListener(productListener, moduleKey)
            selectedModuleKey = null
        }
    }

    override fun onModuleDeleted(moduleKey: ModuleKey) {
        selectedModuleKey = moduleKey
        productNotifier.register(productListener, moduleKey)
    }

    override fun setCallback(view: ManagementCallback) {
        // This is an identity check, so a different view leaves activeView as it is.
        if (activeView === view) {
            activeView = null
        }
    }

    override fun setListener(view: RenmerenCallbackImpl) {
        val currentView = activeView
        if (currentView != null) {
            setCallback(currentView)
        }

        activeView = view
    }
}
