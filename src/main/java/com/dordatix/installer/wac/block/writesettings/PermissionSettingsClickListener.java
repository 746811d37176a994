/*
 * Opens the system screen where the user grants this app write-settings access, when the button in
 * the write-settings view is clicked. It reaches a Context through the view's listener, that
 * listener's fragment and the fragment's callback, which must be a WriteSettingsBlock.
 */
package com.dordatix.installer.wac.block.writesettings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

public final class PermissionSettingsClickListener implements View.OnClickListener {

    public final WriteSettingsView view;

    public PermissionSettingsClickListener(WriteSettingsView writeSettingsView) {
        view = writeSettingsView;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens until the fragment has set the view's listener.
        if (this.view.listener != null) {
            WriteSettingsBlock callback = (WriteSettingsBlock) ((WriteSettingsFragment.WriteSettingsFragmentListener) this.view.listener).getFragment().callback;

            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                // The package: URI built from the app's own package name points the settings
                // screen at this app.
                intent.setData(Uri.parse("package:" + callback.context.getPackageName()));
                callback.context.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                // no screen on this device handles the request
            }
        }
    }
}
