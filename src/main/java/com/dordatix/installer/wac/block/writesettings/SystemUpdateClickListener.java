/*
 * Opens the system update settings screen when the update button in the write-settings view is
 * clicked. Like the permission listener, it acts only once the view has a listener, and it reaches
 * the Context through the fragment's callback cast to WriteSettingsBlock.
 */
package com.dordatix.installer.wac.block.writesettings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

public final class SystemUpdateClickListener implements View.OnClickListener {

    public final WriteSettingsView view;

    public SystemUpdateClickListener(WriteSettingsView writeSettingsView) {
        view = writeSettingsView;
    }

    @Override
    public final void onClick(View view) {
        if (this.view.listener != null) {
            WriteSettingsBlock callback = (WriteSettingsBlock) ((WriteSettingsFragment.WriteSettingsFragmentListener) this.view.listener).getFragment().callback;

            try {
                // No data URI is attached here, because the action alone selects the screen.
                Intent intent = new Intent(Settings.ACTION_SYSTEM_UPDATE_SETTINGS);
                callback.context.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                // no screen on this device handles the request
            }
        }
    }
}
