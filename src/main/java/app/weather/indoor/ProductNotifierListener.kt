/*
 * Listener that acts only on refresh; the added, removed and updated callbacks do nothing. On
 * refresh it reloads the module for the presenter's current key and posts work to the presenter's
 * handler. An indoor module gets a screen update, another module type gets a log line, and a
 * missing module finishes the activity.
 */
package app.weather.indoor

import app.weather.ModuleListener
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.modules.IndoorModule
import com.dordatix.base.netflux.notifier.ModuleKey
import com.dordatix.logger.Logger

internal class ProductNotifierListener(private val presenter: IndoorModulePresenter) : ModuleListener {

    override fun onModuleAdded(productKey: ModuleKey, product: WeatherModule) = Unit

    override fun onModuleRemoved(productKey: ModuleKey, product: WeatherModule) = Unit

    override fun onModuleUpdated(productKey: ModuleKey, product: WeatherModule) = Unit

    override fun refresh() {
        presenter.moduleKey?.let { moduleKey ->
            val product = presenter.productNotifier.loadValue(moduleKey) as WeatherModule?
            val mainHandler = presenter.handler
            // A null lookup means the module is gone. The activity is finished on the handler only
            // if a view is still attached.
            product?.let {
                when (product) {
                    is IndoorModule -> mainHandler.post(ModuleViewUpdateTask(presenter, product))
                    else -> Logger.log("Product with id $moduleKey not an indoor module.")
                }
            } ?: mainHandler.post { (presenter.view as IndoorActivityWrapper?)?.activity?.finish() }
        }
    }
}
