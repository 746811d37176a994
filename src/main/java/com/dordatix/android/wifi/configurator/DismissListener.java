/*
 * Handles cancelling the configuration dialog without a button press. Like CancelClickListener, it
 * hides the keyboard and reports error code 11. Button clicks dismiss an AlertDialog rather than
 * cancel it, so this does not also fire after the negative button.
 */
package com.dordatix.android.wifi.configurator;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import wifi.ConnectivityAdapter;
import wifi.ConfiguratorCallback;

public final class DismissListener implements DialogInterface.OnCancelListener {

    public final WifiConfigurationDialog owner;

    public DismissListener(WifiConfigurationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        InputMethodManager imm = (InputMethodManager) owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        }

        WifiConfigurationDialog.ResultCallback callback = owner.callback;
        // The callback is null before show(); the same cast chain as the cancel button applies.
        if (callback != null) {
            ((ConnectivityAdapter) ((ConfiguratorCallback) callback).callback).callback.onError(11);
        }
    }
}
