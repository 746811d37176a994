package app.settings3;

import app.settings.DeviceSettingsStore;

import com.dordatix.android.netatui.ui.settings.SettingsSwitchView;

/**
 * The trust-device switch of the app settings: turning it on or off marks this phone as trusted or
 * untrusted for the signed-in user.
 */
public final class SettingsSwitchListener implements SettingsSwitchView.SwitchListener {
    private final DeviceSettingsStore trustedDeviceManager;

    public SettingsSwitchListener(DeviceSettingsStore trustedDeviceManager) {
        this.trustedDeviceManager = trustedDeviceManager;
    }

    @Override
    public void onSwitchChanged(boolean checked, boolean notify) {
        // A switch set from code (notify false) only shows the stored state.
        if (notify) {
            trustedDeviceManager.setEnabled(checked);
        }
    }
}
