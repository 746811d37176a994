/*
 * Module listener for RenmerenPresenter whose add, update and remove callbacks do nothing, so only
 * refresh acts. Refresh reloads the selected module and posts the work to the presenter's handler,
 * so the view is touched on that handler's thread.
 */
package app.renmeren

import app.weather.ModuleListener
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.modules.RenmerenModule
import com.dordatix.base.netflux.notifier.ModuleKey
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R

class ProductListener (

        val presenter: RenmerenPresenter

): ModuleListener {

    override fun onModuleAdded(productKey: ModuleKey, product: WeatherModule) {

    }

    override fun onModuleUpdated(productKey: ModuleKey, product: WeatherModule) {

    }

    override fun onModuleRemoved(productKey: ModuleKey, product: WeatherModule) {

    }

    override fun refresh() {
        val key = presenter.selectedModuleKey
        if (key != null) {
            val product = presenter.productNotifier.loadValue(key) as WeatherModule?
            val handler = presenter.handler
            if (product != null) {
                // A module of any other type is only logged, and the view is not updated.
                if (product is RenmerenModule) {
                    handler.post(RenmerenUpdateTask(presenter, product))
                } else {
                    Logger.warning("Product with id " + key + " not an renmeren.")
                }
            }
            else {
                // A missing module is shown as a try-again error, but only if a view is attached
                // when the posted block runs.
                handler.post() {
                    presenter.activeView?.displayError(
                            presenter.context.getString(R.string.ERROR_TRY_AGAIN),
                            Error("Got onProductUpdated without a product"))
                }
            }
        }
    }
}
