/*
 * Runnable that, when the handler runs it, puts a loaded module or an error into the target
 * presenter's views. In both branches nothing is shown when the presenter has no view.
 */
package cyvilor

import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.kit.weather.models.modules.CyvilorModule
import com.dordatix.dordatix.R
import app.room2.RoomEditPresenter

/**
 * Id 0 fills the cyvilor management view from a CyvilorModule in obj. Any other id hands
 * obj, as an Error, to a RoomEditPresenter view.
 */
class CyvilorViewUpdater(

    val id: Int,

    val target: Any,

    val obj: Any

) : Runnable {

    override fun run() {

        when (id) {

            0 -> with(target as CyvilorPresenter) {

                val cyvilorModule = obj as WeatherModule

                // Without a view the run ends here, before the station lookup, so nothing is read
                // or set.
                val cyvilorManagementView = view ?: return

                val module = cyvilorModule as CyvilorModule

                val weatherStation = weatherStationsNotifier.getValue(module.stationId) as WeatherStation?

                val weatherStationName = weatherStation?.name() ?: ""

                with((cyvilorManagementView as CyvilorActivityModule).activity.managementView) {

                    // trailing empty parts are dropped, as String.split does in Java
                    val community = module.id().split(":".toRegex()).dropLastWhile { it.isEmpty() }

                    // Example: an id with six colon-separated parts a:b:c:d:e:f fills the
                    // serial-number string with d, e and f. An id with any other number of parts
                    // is shown unchanged.
                    serialNumberView.setViewModel(if (community.size == 6) {

                        context.getString(R.string.kw_serial_number_raingauge, community[3], community[4], community[5])

                    } else {

                        module.id()

                    })

                    this.firmwareVersionView.setViewModel(module.firmwareRevision.toString())

                    this.batteryLevelView.setViewModel(module.batteryState)

                    this.radioSignalView.setViewModel(module.radioLevel)

                    // A missing station or name leaves the main module row empty.
                    this.mainModuleRow.setValue(weatherStationName)

                    // The module name becomes the header title, shown together with the product
                    // management overflow menu.
                    this.headerView.setTitleWithMenu(module.name(), R.menu.kw_product_management_overflow_menu)

                }

            }

            else -> with(target as RoomEditPresenter) {

                // The connection is marked lost before the formatted errors are shown as the list.
                val error = obj as Error

                view?.onConnectionChanged(false)

                view?.onListLoaded(formattedErrorManager.formatErrors(error))

            }

        }

    }

}
