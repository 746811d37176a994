/*
 * Listener that CyvilorPresenter registers for its module key. On refresh it reloads that module
 * and posts the matching UI work to the presenter's handler. Add, update and remove events are
 * ignored.
 */
package cyvilor

import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.modules.CyvilorModule
import com.dordatix.base.netflux.notifier.ModuleKey
import com.dordatix.logger.Logger
import app.weather.ModuleListener

class ProductModuleListener(

    val target: CyvilorPresenter

) : ModuleListener {

    override fun refresh() {

        // Returns early once the presenter has forgotten its key, as subscribe does after
        // notifying.
        val productKey = target.moduleKey ?: return

        val product = target.productNotifier.loadValue(productKey) as WeatherModule?

        val handler = target.handler

        // A missing module closes the activity through ForecastRefresher id 0. A module of any
        // other type is only logged.
        if (product == null) {

            handler.post(ForecastRefresher(target, 0))

            return

        }

        if (product is CyvilorModule) {

            handler.post(CyvilorViewUpdater(0, target, product))

        } else {

            Logger.error("Product with id $productKey not an cyvilor module.")

        }

    }

    override fun onModuleRemoved(productKey: ModuleKey, product: WeatherModule) = Unit

    override fun onModuleUpdated(productKey: ModuleKey, product: WeatherModule) = Unit

    override fun onModuleAdded(productKey: ModuleKey, product: WeatherModule) = Unit

}
