/*
 * Shows a one-time alert explaining the Wi-Fi scan request, built in onCreate and shown on the
 * first onResume. The button and cancel listeners are given this activity, and the public
 * finishRequested flag is checked on every resume.
 */
package com.dordatix.wacmanager.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.dordatix.R;

import picker.ScanCancelListener;
import picker.ScanDialogListener;

@TargetApi(29)
public class ExplainScanWifiActivity extends AppCompatActivity {
    public boolean finishRequested;
    public boolean dialogShown;
    public AlertDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishRequested = false;
        dialogShown = false;

        // The SSID extra is mandatory here as well: a missing bundle or key throws
        // IllegalStateException.
        Bundle bundleintent = getIntent().getExtras();
        if (bundleintent == null ||
                bundleintent.containsKey("com.dordatix.wac.ui.SSID") == false) {
            throw new IllegalStateException("Missing mandatory extra, please use the start activity pattern");
        } else {
            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.LWA__SCAN_WIFI_REQUEST_TITLE)
                    .setMessage(getString(R.string.LWA__SCAN_WIFI_REQUEST_MESSAGE))
                    .setNeutralButton(getString(R.string.LWA__CONNECT), new ScanDialogListener(this))
                    .setOnCancelListener(new ScanCancelListener(this))
                    .create();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (finishRequested) {
            finish();
        }

        // Prevents a second show when the activity resumes again after the user returns from
        // another screen.
        if (dialogShown == false) {
            dialogShown = true;
            dialog.show();
        }
    }
}
