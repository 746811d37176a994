/*
 * Holds one view and one module key for the cyvilor screen and talks to productNotifier through
 * productListener. unsubscribe stores the key and registers the listener. subscribe acts only for
 * the same key: it notifies the listener and forgets the key. clearListeners loads the stored
 * module, builds a settings path ending in "rain" and posts a CalibrationLinkLauncher to the
 * handler, so the web view opens on the handler's thread.
 */
package cyvilor

import android.app.Activity
import android.content.Context
import android.os.Handler
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.base.netflux.notifier.ModuleKey
import app.module.intents.ModuleIntentFactory
import app.weather.ModuleAdapter
import app.weather.WeatherStationEventAdapter
import app.weather.install.UriBuilderHelper
import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementContract.View as ModuleEventListener

class CyvilorPresenter(

    context: Activity,

    val weatherSettingsUrlBuilder: UriBuilderHelper,

    val productNotifier: ModuleAdapter,

    val weatherStationsNotifier: WeatherStationEventAdapter,

    val kitIntentHelper: ModuleIntentFactory

) : ModuleEventSource {

    val context: Context = context

    val productListener = ProductModuleListener(this)

    var moduleKey: ModuleKey? = null

    var view: ModuleEventListener? = null

    /**
     * Handler() uses the looper of the thread that builds the presenter, so every Runnable posted
     * by this presenter or by ProductModuleListener runs there.
     */
    val handler = Handler()

    override fun addListener(view: CyvilorActivityModule) {

        // Any previous view is dropped first, so only one view is held at a time.
        this.view?.let { removeListener(it) }

        this.view = view

    }

    override fun clearListeners() {

        (productNotifier.loadValue(moduleKey) as WeatherModule?)?.let { module ->

            val linkUrl = weatherSettingsUrlBuilder.buildPath(

                module.id(),

                module.homeId(),

                module.roomId(),

                "rain"

            ).build().toString()

            handler.post(CalibrationLinkLauncher(this, linkUrl))

        }

    }

    override fun subscribe(moduleKey: ModuleKey) {

        this.takeIf { it.moduleKey == moduleKey }?.apply {

            productNotifier.notifyListener(productListener, moduleKey)

            // With the key set to null, a later ProductModuleListener.refresh returns at once
            // until unsubscribe stores a key again.
            this.moduleKey = null

        }

    }

    override fun unsubscribe(moduleKey: ModuleKey) {

        this.moduleKey = moduleKey

        productNotifier.register(productListener, moduleKey)

    }

    override fun removeListener(view: ModuleEventListener) {

        this.takeIf { it.view === view }?.apply {

            this.view = null

        }

    }

}
