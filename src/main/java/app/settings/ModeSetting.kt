package app.settings

import app.config3.ArrayOption
import app.config3.OptionValue

/**
 * The runtime option that firmware.FirmwareChecker reads from the install flow's runtime config
 * (FeatureKeys.runtimeConfig): DEFAULT checks the station's module type and firmware version,
 * AUTO takes every station as supported, DISABLED never takes the branch. DEFAULT unless the
 * runtime settings say otherwise.
 */
internal object ModeSetting {

    @JvmField
    val KEY = ArrayOption("com.dordatix.weather.install.mode", "Install", "Install mode", Mode.values(), Mode.DEFAULT)

    /** The choices of KEY. */
    enum class Mode : OptionValue {
        DEFAULT,
        AUTO,
        DISABLED;

        override fun getDescription(): String = name
    }
}
