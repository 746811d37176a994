/*
 * Click handler that inverts the checked state of a settings check view's checkbox, so clicking
 * the view it is attached to toggles the box.
 */
package app.settings.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.dordatix.android.netatui.ui.settings.SettingsCheckView;

public final class CheckToggleClickListener implements View.OnClickListener {
    public final SettingsCheckView checkView;

    public CheckToggleClickListener(SettingsCheckView settingsCheckView) {
        this.checkView = settingsCheckView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CompoundButton compoundButton = this.checkView.checkBox;
        // Inverting always changes the state, so the checkbox's change listener is notified on
        // every click.
        compoundButton.setChecked(!compoundButton.isChecked());
    }
}
