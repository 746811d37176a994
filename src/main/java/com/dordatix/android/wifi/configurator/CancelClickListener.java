/*
 * Handles the negative button of the Wi-Fi configuration dialog: it toggles the soft keyboard
 * closed, then reports error code 11 through the callback chain held by the owning dialog.
 */
package com.dordatix.android.wifi.configurator;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import wifi.ConnectivityAdapter;
import wifi.ConfiguratorCallback;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final WifiConfigurationDialog owner;

    public CancelClickListener(WifiConfigurationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        InputMethodManager imm = (InputMethodManager) owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Pairs with the SHOW_FORCED toggle made in WifiConfigurationDialog.show.
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        }

        WifiConfigurationDialog.ResultCallback callback = owner.callback;
        // The callback is null until show() sets it, so nothing is reported before then. The casts
        // throw ClassCastException unless the callback is a ConfiguratorCallback that wraps a
        // ConnectivityAdapter.
        if (callback != null) {
            ((ConnectivityAdapter) ((ConfiguratorCallback) callback).callback).callback.onError(11);
        }
    }
}
