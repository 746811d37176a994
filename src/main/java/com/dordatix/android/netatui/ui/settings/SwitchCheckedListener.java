/*
 * Forwards each switch state change to the row's SwitchListener together with notifyOnChange,
 * which setChecked clears for a real state change. It then resets the flag so the next change
 * notifies again.
 */
package com.dordatix.android.netatui.ui.settings;

import android.widget.CompoundButton;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsSwitchView switchView;

    public SwitchCheckedListener(SettingsSwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (switchView.listener2 != null) {
            switchView.listener2.onSwitchChanged(isChecked, switchView.notifyOnChange);
        }

        switchView.notifyOnChange = true;
    }
}
