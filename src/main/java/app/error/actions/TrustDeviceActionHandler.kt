/*
 * Handles a TrustThisDeviceAction by turning the setting on in DeviceSettingsStore and then
 * dispatching a local parameter update.
 */
package app.error.actions

import app.dispatch.BaseDataCreator
import app.error.ErrorActionHandler
import app.home.action.LocalUpdateParameters
import app.settings.DeviceSettingsStore
import com.dordatix.base.kit.error.action.TrustThisDeviceAction
import com.dordatix.base.model.error.FormattedErrorAction

internal class TrustDeviceActionHandler(
    val trustedDeviceManager: DeviceSettingsStore,
    val dispatcher: BaseDataCreator
) :
    ErrorActionHandler<TrustThisDeviceAction>() {
  override fun handleErrorAction(action: FormattedErrorAction) {
    action as TrustThisDeviceAction
    // Set before the dispatch, so the setting is already on when the update is sent.
    trustedDeviceManager.isEnabled = true
    dispatcher.dispatch(LocalUpdateParameters(), null)
  }
}
