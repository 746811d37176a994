/*
 * Handles TrustThisDeviceIgnoreAction by leaving the device setting as it is, since it is only
 * ever written with false when already false, and then dispatching the same local parameter update
 * as the trust handler.
 */
package app.error.actions

import app.dispatch.BaseDataCreator
import app.error.ErrorActionHandler
import app.home.action.LocalUpdateParameters
import app.settings.DeviceSettingsStore
import com.dordatix.base.kit.error.action.TrustThisDeviceIgnoreAction
import com.dordatix.base.model.error.FormattedErrorAction

internal class TrustDeviceIgnoreActionHandler(
    val trustedDeviceManager: DeviceSettingsStore,
    val dispatcher: BaseDataCreator
) :
    ErrorActionHandler<TrustThisDeviceIgnoreAction>() {
  override fun handleErrorAction(action: FormattedErrorAction) {
    if (!trustedDeviceManager.isEnabled) {
      trustedDeviceManager.isEnabled = false
    }
    dispatcher.dispatch(LocalUpdateParameters(), null)
  }
}
