/*
 * Group listener for settings check views that only keeps the group layout and view it was created
 * with.
 */
package app.settings.ui;

import android.view.View;

import com.dordatix.android.netatui.ui.settings.SettingsCheckGroupLayout;
import com.dordatix.android.netatui.ui.settings.SettingsCheckView;

public final class SettingsCheckListener implements SettingsCheckView.GroupListener {
    public final SettingsCheckGroupLayout layout;
    public final View view;

    public SettingsCheckListener(SettingsCheckGroupLayout settingsCheckGroupLayout, View view) {
        this.layout = settingsCheckGroupLayout;
        this.view = view;
    }
}
