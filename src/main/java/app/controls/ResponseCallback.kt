package app.controls

import app.action.CompletionListener
import com.dordatix.base.kit.devicecontrols.DeviceControlService

/**
 * Completion of the home status and configuration requests of the device controls: the
 * publisher then pushes the controls to its subscriber. kind is the caller's request kind.
 */
class ResponseCallback(
    private val publisher: DeviceControlService.ControlPublisher,
    private val kind: Int,
) : CompletionListener {

    override fun onComplete(succeeded: Boolean) {
        publisher.pushControls()
    }
}
