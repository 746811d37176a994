/*
 * Ignores module add, update and remove events. Only a refresh matters: it posts
 * refreshModuleState for the presenter onto the presenter's handler, so it runs on that handler's
 * thread.
 */
package app.weather.presenter2

import app.weather.ModuleListener
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.base.netflux.notifier.ModuleKey

class ProductListener(val presenter: WeatherModulePresenter) : ModuleListener {

    override fun onModuleAdded(productKey: ModuleKey, product: WeatherModule) {
    }

    override fun onModuleUpdated(productKey: ModuleKey, product: WeatherModule) {
    }

    override fun onModuleRemoved(productKey: ModuleKey, product: WeatherModule) {
    }

    override fun refresh() {
        presenter.handler.post { WeatherModulePresenter.refreshModuleState(presenter) }
    }
}
