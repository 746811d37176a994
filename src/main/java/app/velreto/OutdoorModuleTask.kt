/*
 * Runs one of three deferred actions, chosen by the constructor's type, and each branch casts
 * target and argument to the types that branch expects. Type 0 fills the outdoor module management
 * screen from an OutdoorModule. Type 1 asks a WacStepPresenter's view to prepare a step for a
 * WacError. Any other type removes a resolve listener from an MdnsDiscovery's resolved services.
 */
package app.velreto

import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.kit.weather.models.modules.OutdoorModule
import com.dordatix.dordatix.R
import discovery.WacError
import discovery2.MdnsDiscovery
import app.wifi.WacStepPresenter
import app.wifi.WacView

    class OutdoorModuleTask
    (private val type: Int, private val target: Any, private val argument: Any) : Runnable {
        override fun run() {

            when (type) {
                0 -> {
                    val presenter = target as OutdoorPresenter
                    var product = argument as OutdoorModule

                    // The view may have been detached between posting and running, so the screen
                    // is only updated while a view is still attached.
                    if (presenter.view != null) {
                       // The station is looked up by the module's station id; when none is found,
                       // the main module row shows an empty title.
                       val wtstn = presenter.weatherStationsNotifier
                            .getValue(product.getStationId()) as WeatherStation?

                        val title = wtstn?.name()?: ""

                        val managementView = (presenter.view as ActivityModule).activity.managementView

                        // Ids made of six colon-separated parts are shown by their last three parts
                        val moduleId = product.id()
                        // Trailing empty parts are dropped, so an id like a:b:c:d:e:f: still
                        // splits into six parts and is shown by d, e and f.
                        val parts = moduleId.split(":").dropLastWhile { it.isEmpty() }
                        managementView.serialNumberView.setViewModel(
                            if (parts.size == 6)
                                managementView.context.getString(R.string.kw_serial_number_outdoor, parts[3], parts[4], parts[5])
                            else moduleId
                        )
                        managementView.firmwareVersionView.setViewModel(product.getFirmwareRevision().toString())
                        managementView.batteryLevelView.setViewModel(product.getBatteryState())
                        managementView.radioSignalView.setViewModel(product.getRadioLevel())
                        managementView.mainModuleRow.setValue(title)
                        managementView.headerView.setTitleWithMenu(product.name(), R.menu.kw_product_management_overflow_menu)

                    }

                    return
                }
                1 -> {
                    val presenter = target as WacStepPresenter
                    (presenter.view as WacView).prepareStep(argument as WacError)
                    return
                }
                else -> {
                    val discovery = target as MdnsDiscovery
                    val serviceKey = argument as MdnsDiscovery.ResolveListener2
                    discovery.resolvedServices.remove(serviceKey)
                    return
                }
            }
        }
    }
