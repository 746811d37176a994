/*
 * Shows a one-time dialog asking to connect to the Wi-Fi network named by the
 * "com.dordatix.wac.ui.SSID" extra, with that SSID formatted into the message. onCreate refuses to
 * run without the extra, then builds the dialog and gives both its neutral-button listener and its
 * cancel listener this activity. onResume shows the dialog on the first resume, and finishes the
 * activity on any resume where finishRequested is true.
 */
package com.dordatix.android.wifi;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.dordatix.R;

import wifi.ConnectWifiClickListener;
import wifi.ConnectWifiCancelListener;

@TargetApi(Build.VERSION_CODES.Q)
public class ExplainConnectWifiActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * Starts false in onCreate; it is public, so code holding this activity can set it, and the
     * next resume then calls finish().
     */
    public boolean finishRequested;
    public boolean dialogShown;
    public AlertDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishRequested = false;
        dialogShown = false;
        Bundle args = getIntent().getExtras();
        // Only the key's presence is checked, not whether its value is null.
        if (args != null && args.containsKey("com.dordatix.wac.ui.SSID")) {
            final String ssid = args.getString("com.dordatix.wac.ui.SSID");
            String title = getString(R.string.LWI__CONNECT_WIFI_REQUEST_TITLE);
            String message = String.format(getString(R.string.LWI__CONNECT_WIFI_REQUEST_MESSAGE), ssid);
            String button = getString(R.string.LWI__CONNECT);
            dialog = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(message)
                    .setNeutralButton(button, new ConnectWifiClickListener(this))
                    .setOnCancelListener(new ConnectWifiCancelListener(this))
                    .create();
        } else {
            // Thrown from onCreate, so the activity never reaches onResume without a dialog to
            // show.
            throw new IllegalStateException("Missing mandatory extra, please use the start activity pattern");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (finishRequested) {
            finish();
        }
        // dialogShown keeps later resumes from showing the dialog a second time.
        if (!dialogShown) {
            dialogShown = true;
            dialog.show();
        }
    }

}
