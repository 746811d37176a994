/*
 * Activation step that registers the device client key as a dependency at construction, fetches
 * that client during initialize, then posts a SelfResetTask of kind 2 to the main-thread executor.
 */
package app.device.reset

import activation.ActivationStep
import com.dordatix.device.DeviceClient as DeviceResetInteractor
import app.threading.MainThreadExecutorHolder
import com.google.firebase.messaging.SelfResetTask
import request.keys.ServiceKeys

class DeviceBackendResetStep : ActivationStep<DeviceResetView>() {
    @JvmField
    var interactor: DeviceResetInteractor? = null

    override fun initialize() {
        super.initialize()
        // The cast is nullable, so a null dependency leaves interactor null instead of throwing.
        interactor =
            this.getDependency(ServiceKeys.deviceClientApiKey) as DeviceResetInteractor?
        MainThreadExecutorHolder.mainThreadExecutor.execute(SelfResetTask(this, 2))
    }

    init {
        this.addDependency(ServiceKeys.deviceClientApiKey)
    }

    override fun getStepClass(): Class<DeviceResetView> {
        return DeviceResetView::class.java
    }
}
