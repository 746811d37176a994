/*
 * A Runnable, posted by ProductNotifierListener, that copies one indoor module's data into the
 * attached management screen. It reads presenter.view only when it runs, so a view detached in the
 * meantime makes the task a no-op. The view must be an IndoorActivityWrapper and the product an
 * IndoorModule, or the casts throw.
 */
package app.weather.indoor

import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.kit.weather.models.modules.IndoorModule
import com.dordatix.dordatix.R

internal class ModuleViewUpdateTask(
    private val presenter: IndoorModulePresenter,
    private val product: WeatherModule
) : Runnable {

    override fun run() {
        presenter.view?.run {
            val indoorModule = product as IndoorModule
            val stationId = indoorModule.stationId
            // The location row shows the parent station's name, or an empty string when the
            // notifier has no station for that id.
            val weatherStation =
                presenter.weatherStationsNotifier.getValue(stationId) as WeatherStation?
            val moduleLocation = weatherStation?.name() ?: "" // Local name
            with((this as IndoorActivityWrapper).activity.moduleView) {
                // The id is split on colons and trailing empty parts are dropped. With exactly six
                // parts the serial shows parts 3 to 5, so "a:b:c:d:e:f:" gives d, e, f. Any other
                // length shows the whole id.
                serialNumberView.setViewModel(product.id().split(":".toRegex()).dropLastWhile { it.isEmpty() }.let {
                    when (it.size) {
                        6 -> context.getString(
                            R.string.kw_serial_number_indoor,
                            it[3],
                            it[4],
                            it[5]
                        )
                        else -> product.id()
                    }
                })
                firmwareVersionView.setViewModel(product.firmwareRevision.toString())
                batteryLevelView.setViewModel(product.batteryState)
                radioSignalView.setViewModel(product.radioLevel)
                mainModuleRow.setValue(moduleLocation)
                headerView.setTitleWithMenu(product.name(), R.menu.kw_product_management_overflow_menu)
            }
        }
    }
}
