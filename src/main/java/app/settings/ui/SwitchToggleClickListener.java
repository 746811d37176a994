/*
 * Click handler that inverts the checked state of a settings switch view's SwitchCompat, working
 * like CheckToggleClickListener does for checkboxes.
 */
package app.settings.ui;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.dordatix.android.netatui.ui.settings.SettingsSwitchView;

public final class SwitchToggleClickListener implements View.OnClickListener {
    public final SettingsSwitchView switchView;

    public SwitchToggleClickListener(SettingsSwitchView settingsSwitchView) {
        this.switchView = settingsSwitchView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SwitchCompat switchCompat = this.switchView.switchView;
        // Inverting always changes the state, so the switch's change listener is notified on every
        // click.
        switchCompat.setChecked(!switchCompat.isChecked());
    }
}
