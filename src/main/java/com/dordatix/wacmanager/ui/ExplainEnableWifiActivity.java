/*
 * Shows a one-time alert asking the user to turn Wi-Fi on. It needs no extras: the dialog is built
 * in onCreate and shown on the first onResume. The button and cancel listeners are given this
 * activity.
 */
package com.dordatix.wacmanager.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.dordatix.R;

import wifi.ExplainWifiCancelListener;
import wifi.ExplainWifiClickListener;

@TargetApi(Build.VERSION_CODES.Q)
public class ExplainEnableWifiActivity extends AppCompatActivity {
    public boolean finishRequested;
    public boolean dialogShown;
    public AlertDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishRequested = false;
        dialogShown = false;

        dialog  = new AlertDialog.Builder(this)
                .setTitle(R.string.LWA__ENABLE_WIFI_REQUEST_TITLE)
                .setMessage(R.string.LWA__ENABLE_WIFI_REQUEST_MESSAGE)
                .setNeutralButton(getString(R.string.LWA__ENABLE), new ExplainWifiClickListener(this, 1))
                .setOnCancelListener(new ExplainWifiCancelListener(this, 1))
                .create();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Nothing in this class sets the flag to true; it is public, so other code holding this
        // activity can ask it to close on its next resume.
        if (finishRequested) {
            finish();
        }

        // Resume repeats after each return to the activity, so the dialog is shown only once.
        if (dialogShown == false) {
            dialogShown = true;
            dialog.show();
        }
    }
}
