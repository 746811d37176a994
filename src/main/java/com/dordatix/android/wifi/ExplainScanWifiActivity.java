/*
 * Shows a one-time dialog asking to scan for Wi-Fi, in one of two wordings. With the
 * "com.dordatix.wac.ui.SSID" extra, the message names that network and the button reads connect;
 * without it, generic scan texts and a scan button are used. Both variants build the dialog with
 * the same listener types, each given this activity and 0, so only the texts differ. onResume
 * shows the dialog once, and finishes the activity on any resume where finishRequested is true.
 */
package com.dordatix.android.wifi;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.dordatix.R;

import wifi.ExplainWifiClickListener;
import wifi.ExplainWifiCancelListener;

@TargetApi(Build.VERSION_CODES.Q)
public class ExplainScanWifiActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    public boolean finishRequested;
    public boolean dialogShown;
    public AlertDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishRequested = false;
        dialogShown = false;
        Bundle args = getIntent().getExtras();
        // Declared before the branches because each branch assigns all three before building the
        // dialog.
        String title, message, button;
        // A missing extra is not an error here; it selects the generic scan texts instead.
        if (args != null && args.containsKey("com.dordatix.wac.ui.SSID")) {
            final String ssid = args.getString("com.dordatix.wac.ui.SSID");
            title = getString(R.string.LWI__SCAN_FOR_FOUND_WIFI_REQUEST_TITLE);
            // The localized format string decides where the SSID appears in the message.
            message = String.format(getString(R.string.LWI__SCAN_FOR_FOUND_WIFI_REQUEST_MESSAGE), ssid);
            button = getString(R.string.LWI__CONNECT);
            dialog = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(button, new ExplainWifiClickListener(this, 0))
                    .setOnCancelListener(new ExplainWifiCancelListener(this, 0))
                    .create();
        } else {
            title = getString(R.string.LWI__SCAN_WIFI_REQUEST_TITLE);
            message = getString(R.string.LWI__SCAN_WIFI_REQUEST_MESSAGE);
            button = getString(R.string.LWI__SCAN);
            dialog = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(button, new ExplainWifiClickListener(this, 0))
                    .setOnCancelListener(new ExplainWifiCancelListener(this, 0))
                    .create();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The flag is public and only reset in this class, so it takes effect after outside code
        // sets it.
        if (finishRequested) {
            finish();
        }
        if (!dialogShown) {
            dialogShown = true;
            dialog.show();
        }
    }

}
