/*
 * Handles the connect button. It toggles the keyboard closed, builds a ScanEntry from the dialog's
 * ScanResult with the entered password written into the builder's bssid field, and asks the
 * adapter's owner to connect. The adapter's callback is passed along to receive the outcome.
 */
package com.dordatix.android.wifi.configurator;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import wifi.ConnectivityAdapter;
import wifi.ScanEntry;
import wifi.ConfiguratorCallback;

public final class SubmitClickListener implements DialogInterface.OnClickListener {

    public final WifiConfigurationDialog owner;

    public SubmitClickListener(WifiConfigurationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        InputMethodManager imm = (InputMethodManager) owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        }

        WifiConfigurationDialog.ResultCallback callback = owner.callback;
        // Without a callback, which is the case before show(), the click only hides the keyboard.
        if (callback != null) {
            ScanEntry.Builder builder = ScanEntry.fromScanResult(owner.scanResult);
            // password is null if the field was never edited.
            builder.bssid = owner.password;
            ScanEntry scanEntry = builder.build();
            ConnectivityAdapter adapter = (ConnectivityAdapter) ((ConfiguratorCallback) callback).callback;
            // This is the same callback that CancelClickListener and DismissListener report error
            // 11 to.
            adapter.owner.connect(scanEntry, adapter.callback);
        }
    }
}
