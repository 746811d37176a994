/*
 * Builds a password prompt for one scanned network and routes its three outcomes to separate
 * listener classes, all of which read this object's public fields. The constructor creates the
 * form, wires its FormListener so password always holds the field's text, and builds the dialog
 * with connect, cancel and cancel-listener handlers. show() sets callback and must run before any
 * outcome is reported. It fills in the SSID, focuses the password field, shows the dialog and
 * forces the keyboard open.
 */
package com.dordatix.android.wifi.configurator;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.dordatix.dordatix.R;

import wifi.ConfiguratorCallback;

public final class WifiConfigurationDialog {

    /**
     * This interface has no methods; the listeners cast it to ConfiguratorCallback to reach the
     * adapter.
     */
    public interface ResultCallback {
    }

    public final Context context;
    @Nullable
    public ResultCallback callback;
    public final WifiConfigurationFormView form;
    public final AlertDialog dialog;
    public final ScanResult scanResult;
    @Nullable
    public String password;

    public WifiConfigurationDialog(Context context, ScanResult scanResult) {
        this.context = context;
        this.scanResult = scanResult;
        form = new WifiConfigurationFormView(context, null);
        // Set right after construction; edits made before this are dropped by PasswordWatcher.
        form.listener = new WifiConfigurationFormView.FormListener() {
            @Override
            public void setPassword(String value) {
                password = value;
            }
        };

        dialog = new AlertDialog.Builder(context)
                .setView(form)
                .setPositiveButton(R.string.LWI__CONNECT, new SubmitClickListener(this))
                .setNegativeButton(android.R.string.cancel, new CancelClickListener(this))
                .setOnCancelListener(new DismissListener(this))
                .create();
    }

    public final void show(ConfiguratorCallback callback) {
        this.callback = callback;
        WifiConfigurationFormView form = this.form;
        form.ssidView.setText(scanResult.SSID);
        // Focus is requested before showing so the keyboard opened below targets the password
        // field.
        form.passwordField.requestFocus();
        dialog.show();

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Toggled open with SHOW_FORCED; each of the three listeners toggles it with
            // HIDE_IMPLICIT_ONLY when the dialog ends.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
