/*
 * Shows a one-time dialog asking to turn Wi-Fi on or off, depending on the boolean extra
 * "com.dordatix.android.wifi.EXTRA_ENABLING". onCreate requires the extra and uses it to choose
 * the title, message and button text. It builds the dialog and gives both its neutral-button
 * listener and its cancel listener this activity. onResume shows the dialog on the first resume,
 * and finishes the activity on any resume where the public finishRequested flag is true.
 */
package com.dordatix.android.wifi;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.dordatix.R;

import wifi.EnableWifiClickListener;
import wifi.EnableWifiCancelListener;

@TargetApi(Build.VERSION_CODES.Q)
public class ExplainEnableWifiActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    public boolean finishRequested;
    public boolean dialogShown;
    public AlertDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishRequested = false;
        dialogShown = false;
        Intent intent = getIntent();
        // The presence check is needed because getBooleanExtra alone would fall back to false for
        // a missing extra and pick the disable wording.
        if (!intent.hasExtra("com.dordatix.android.wifi.EXTRA_ENABLING")) {
            throw new IllegalArgumentException("Missing required extra, please check startActivity pattern");
        }
        // true selects the enable strings for all three texts; false selects the disable strings.
        boolean enabling = intent.getBooleanExtra("com.dordatix.android.wifi.EXTRA_ENABLING", false);
        String title = getString(enabling
                ? R.string.LWI__ENABLE_WIFI_REQUEST_TITLE
                : R.string.LWI__DISABLE_WIFI_REQUEST_TITLE);
        String message = getString(enabling
                ? R.string.LWI__ENABLE_WIFI_REQUEST_MESSAGE
                : R.string.LWI__DISABLE_WIFI_REQUEST_MESSAGE);
        String button = getString(enabling ? R.string.LWI__ENABLE : R.string.LWI__DISABLE);
        dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton(button, new EnableWifiClickListener(this))
                .setOnCancelListener(new EnableWifiCancelListener(this))
                .create();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume, independently of whether the dialog was already shown.
        if (finishRequested) {
            finish();
        }
        if (!dialogShown) {
            dialogShown = true;
            dialog.show();
        }
    }

}
