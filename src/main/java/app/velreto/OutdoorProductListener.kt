/*
 * Reacts to refresh calls by reloading the presenter's selected module and posting the matching
 * task on the presenter's handler; the added, removed and updated callbacks do nothing.
 */
package app.velreto

import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.modules.OutdoorModule
import com.dordatix.base.netflux.notifier.ModuleKey
import com.dordatix.logger.Logger
import app.weather.ModuleListener

    class OutdoorProductListener
        (val presenter: OutdoorPresenter) :
        ModuleListener {
        override fun onModuleAdded(productKey: ModuleKey, product: WeatherModule) {
        }

        override fun refresh() {
            val presenter = this.presenter
            val key = presenter.selectedModuleKey
            // Without a selected key, nothing is loaded or posted.
            if (key != null) {
                val product = presenter.productNotifier.loadValue(key) as WeatherModule?

                val handler = presenter.handler

                product?.let{
                    // A loaded module of another type is only logged, so the screen keeps whatever
                    // it showed before.
                    if (it is OutdoorModule) {

                        handler.post(OutdoorModuleTask(0, presenter, it))

                    } else {
                        Logger.warn("Product with id $key not an outdoor module.")
                    }
                } ?: run{
                    handler.post(com.google.android.material.checkbox.CloseOutdoorScreenTask(presenter, 1))
                }
            }
        }

        override fun onModuleRemoved(productKey: ModuleKey, product: WeatherModule) {
        }

        override fun onModuleUpdated(productKey: ModuleKey, product: WeatherModule) {
        }
    }
