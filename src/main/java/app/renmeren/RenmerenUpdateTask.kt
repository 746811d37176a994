/*
 * Fills the module management view with one renmeren module's details. It runs through the
 * presenter's handler and stops if no view is attached.
 */
package app.renmeren

import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.kit.weather.models.modules.RenmerenModule
import com.dordatix.dordatix.R

class RenmerenUpdateTask(
        val presenter: RenmerenPresenter,
        val product: WeatherModule
) : Runnable {

    override fun run() {
        val callback = presenter.activeView ?: return

        val renmerenModule = product as RenmerenModule
        // An unknown station or a null name shows an empty row.
        val stationName = (presenter.stationsNotifier
                .getValue(renmerenModule.stationId) as WeatherStation?)?.name() ?: ""

        val view = (callback as RenmerenCallbackImpl).activity.moduleView

        val id = renmerenModule.id()
        // Same parts as String.split, which drops trailing empty strings
        val parts = id.toString().split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
        // An id with six parts, such as p0:p1:p2:p3:p4:p5, is formatted from p3, p4 and p5. A
        // trailing colon still gives six parts. Any other count shows the raw id.
        val serialNumber = if (parts.size == 6) view.context.getString(R.string.kw_serial_number_renmeren, *parts.slice(IntRange(3, 5)).toTypedArray()) else id
        view.serialNumberView.setViewModel(serialNumber)
        view.firmwareVersionView.setViewModel(renmerenModule.firmwareRevision.toString())
        view.batteryLevelView.setViewModel(renmerenModule.batteryState)
        view.radioSignalView.setViewModel(renmerenModule.radioLevel)
        view.mainModuleRow.setValue(stationName)
        // Setting the header title also attaches the overflow menu.
        view.headerView.setTitleWithMenu(renmerenModule.name(), R.menu.kw_product_management_overflow_menu)
    }
}
