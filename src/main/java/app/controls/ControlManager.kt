package app.controls

import com.dordatix.base.kit.devicecontrols.DeviceControlService
import com.dordatix.logger.Logger

/**
 * Holds the device-control providers of the installed kits.
 */
class ControlManager {
    /**
     * Every provider, in registration order.
     */
    val providers: MutableList<ControlHandler> = ArrayList()

    /**
     * Provider types whose data is still loading; controls are pushed only once it is empty.
     */
    val loadedProviderTypes: MutableSet<String> = LinkedHashSet()

    /**
     * The controls service's publisher, into whose controls the providers publish (set when the service creates it).
     */
    var publisher: DeviceControlService.ControlPublisher? = null

    fun logKits() {
        Logger.info("Device control providers: %s", providers)
    }
}
