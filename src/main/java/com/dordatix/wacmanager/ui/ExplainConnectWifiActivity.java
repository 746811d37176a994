/*
 * Shows a one-time alert asking the user to connect to a named Wi-Fi network. The dialog is built
 * in onCreate from the SSID extra and shown on the first onResume. Its button and cancel listeners
 * receive this activity. The public finishRequested flag is checked on every resume, and
 * dialogShown keeps the dialog from being shown again after the activity returns from another
 * screen.
 */
package com.dordatix.wacmanager.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.dordatix.R;

import wifi.ExplainCancelListener;
import wifi.ExplainClickListener;

@TargetApi(Build.VERSION_CODES.Q)
public class ExplainConnectWifiActivity extends AppCompatActivity {
    public boolean finishRequested;
    public boolean dialogShown;
    public AlertDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishRequested = false;
        dialogShown = false;

        // Starting the activity without a bundle, or without the SSID key, throws
        // IllegalStateException before any dialog exists.
        Bundle bundleintent = getIntent().getExtras();
        if (bundleintent == null ||
                bundleintent.containsKey("com.dordatix.wac.ui.SSID") == false) {
            throw new IllegalStateException("Missing mandatory extra, please use the start activity pattern");
        } else {
            // The SSID is substituted into the format placeholder of the message resource.
            String ssid = bundleintent.getString("com.dordatix.wac.ui.SSID");
            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.LWA__CONNECT_WIFI_REQUEST_TITLE)
                    .setMessage(String.format(getString(R.string.LWA__CONNECT_WIFI_REQUEST_MESSAGE), ssid))
                    .setNeutralButton(getString(R.string.LWA__CONNECT), new ExplainClickListener(this, 1))
                    .setOnCancelListener(new ExplainCancelListener(this, 1))
                    .create();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (finishRequested) {
            finish();
        }

        // Resume runs after every return to the activity, so this flag limits showing the dialog
        // to the first resume.
        if (dialogShown == false) {
            dialogShown = true;
            dialog.show();
        }
    }
}
