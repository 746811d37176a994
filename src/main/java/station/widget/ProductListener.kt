/*
 * Ignores module add, remove and update events, and on refresh posts a type-0 StationUpdateTask,
 * which reloads the presenter's selected module and updates its view.
 */
package station.widget

import app.weather.ModuleListener
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.base.netflux.notifier.ModuleKey

class ProductListener(private val presenter: StationPresenter) : ModuleListener {

    override fun onModuleAdded(productKey: ModuleKey, product: WeatherModule) {}

    override fun onModuleRemoved(productKey: ModuleKey, product: WeatherModule) {}

    override fun onModuleUpdated(productKey: ModuleKey, product: WeatherModule) {}

    override fun refresh() {
        presenter.handler.post(StationUpdateTask(presenter, 0))
    }
}
