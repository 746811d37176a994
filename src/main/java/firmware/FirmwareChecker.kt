/*
 * A workflow block that turns setup parameters into a boolean passed to evaluate. In AUTO mode the
 * device counts as supported; otherwise its module type must appear in firmwareSupports with at
 * least the minimum firmware version. DISABLED mode yields false and a supported device yields
 * true. An unsupported device yields true unless the manufacturer check matches on Android Q or
 * later, in which case an analytics event is tracked and the result is false.
 */
package firmware

import android.os.Build
import analytics.AnalyticsEvent
import app.install3.SetupKeys
import app.keys.FeatureKeys
import app.settings.ModeSetting
import app.sync.ModuleType
import app.analytics.EventTracker.track
import app.config3.RuntimeConfigVisitor
import app.workflow.BooleanSwitchBlock
import app.workflow2.Context2
import com.dordatix.logger.Logger

class FirmwareChecker : BooleanSwitchBlock() {

    private data class FirmwareSupport(
        val moduleType: ModuleType,
        val firmwareVersionMin: Long
    )

    private val firmwareSupports: Array<FirmwareSupport> = arrayOf(
        FirmwareSupport(ModuleType.WeatherStation,     firmwareVersionMin = 180),
        FirmwareSupport(ModuleType.ThermostatBridge,   firmwareVersionMin = 222),
        FirmwareSupport(ModuleType.HomeCoach,          firmwareVersionMin = 50),
    )

    override fun startWith(context: Context2) {
        Logger.debug("Manufacturer: ${Build.MANUFACTURER}, android version: ${Build.VERSION.SDK_INT}")
        val currentVersion = getParameter(SetupKeys.obvezaDeviceFirmwareVersion)
        val currentModule = getParameter(FeatureKeys.deviceModuleType)
        val listener = getParameter(FeatureKeys.runtimeConfig) as RuntimeConfigVisitor?

        val autoInstallMode = listener?.readValue(ModeSetting.KEY)
        val deviceSupport: Boolean =
            when (autoInstallMode) {
                ModeSetting.Mode.AUTO -> {
                    true
                }

                else -> {
                    if (currentModule == null || currentVersion == null) {
                        false
                    } else {
                        // For example, a ThermostatBridge at version 222 passes and one at 221
                        // fails, and a module type absent from the table always fails.
                        firmwareSupports.any { it.moduleType == currentModule && currentVersion >= it.firmwareVersionMin }
                    }
                }
            }

        /**
         * DISABLED is tested first, so it yields false even when the device is supported.
         */
        val softwareBlackList = if (autoInstallMode == ModeSetting.Mode.DISABLED) {
            false
        } else if (deviceSupport) {
            true
        } else {
            // contains is case-sensitive here, so only a manufacturer string containing lowercase
            // "huawei" matches.
            val report = !deviceSupport && Build.MANUFACTURER.contains("huawei") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

            if (report) {
                track(AnalyticsEvent("CANT_INSTALL_OVER_BLUETOOTH", 1))
            }

            report.not()
        }

        evaluate(softwareBlackList)
    }
}
