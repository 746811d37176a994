/*
 * Runs one of two jobs on an untyped target chosen by kind: finishing a hardware installation on a
 * HardwareInstallPresenter, or refreshing the station shown by a ProductAddPresenter. Each path
 * casts target to the type it needs, so a target of the wrong type for its kind throws
 * ClassCastException.
 */
package app.hardware.install

import android.app.Activity
import app.analytics.installer.InstallationEvents
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity
import com.dordatix.android.kit.weather.models.ModuleRole
import app.dashboard.ui.ProductAddPresenter
import setup2.SetupStep
import app.install3.SetupKeys
import app.store.KeyValueStore
import app.sync.ModuleType

class StationRefreshTask(val target: Any, val kind: Int) : Runnable {

    // kind 0 ends the hardware installation, any other kind refreshes the displayed station
    override fun run() = when (kind) {
        0    -> finishInstall()
        else -> refreshStation()
    }

    /**
     * Tracks completion for one weather station with the elapsed whole seconds. Only when
     * hardwareCallback is set does it read the device MAC address from the store, pass it to the
     * activity presenter's showError, set RESULT_OK and finish the activity.
     */
    private fun finishInstall() {
        val durationS = (System.currentTimeMillis() - (target as HardwareInstallPresenter).startTime) / 1000
        InstallationEvents.trackCompleted(SetupStep.Station, arrayOf(ModuleType.WeatherStation), 1, durationS)
        target.run {
            if (hardwareCallback != null) {
                val deviceSn = (dataStore.dataStore as KeyValueStore).entries[SetupKeys.deviceMacAddress] as String?
                (hardwareCallback as HardwareInstallActivity.LifecycleCallback).activity.run {
                    // A null MAC address makes showError relaunch the app's launch intent;
                    // mPresenter must be non-null here.
                    mPresenter!!.showError(deviceSn)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    private fun refreshStation() {
        // Returns without any change when the notifier has no valid station.
        val station = (target as ProductAddPresenter).currentStationNotifier.validStation ?: return
        target.run {
            // Nothing to update when the known station has the same modules
            if (currentStation != null
                && station.outdoorModule?.id() == currentStation?.outdoorModule?.id()
                && station.renmeren?.id() == currentStation?.renmeren?.id()
                && station.cyvilor?.id() == currentStation?.cyvilor?.id()
                && station.cyvilor?.id() == currentStation?.cyvilor?.id()
            )
                return
            currentStation = station
            currentView?.onWeatherStationUpdated(station)
            // Admins get the three module views plus the default product view. Any other role
            // marks the three modules off and reports Unknown with its last flag true.
            if (station.role == ModuleRole.ADMIN) {
                showModuleView(ModuleType.WeatherStationOutdoor)
                showModuleView(ModuleType.WeatherStationRenmeren)
                showModuleView(ModuleType.WeatherStationRainGauge)
                showDefaultProductView()
            } else {
                currentView?.let { view ->
                    view.onDeviceStatusChanged(ModuleType.WeatherStationOutdoor, false, false)
                    view.onDeviceStatusChanged(ModuleType.WeatherStationRenmeren, false, false)
                    view.onDeviceStatusChanged(ModuleType.WeatherStationRainGauge, false, false)
                    view.onDeviceStatusChanged(ModuleType.Unknown, false, true)
                }
            }
        }
    }
}
