/*
 * Shows a one-time alert explaining that a location permission is missing, and closes itself when
 * a permission result arrives. onCreate builds the dialog and gives both its neutral-button
 * listener and its cancel listener this activity. onResume shows the dialog on the first resume
 * only. onRequestPermissionsResult logs the first permission and its outcome for request code
 * 56124, then finishes the activity.
 */
package com.dordatix.android.wifi;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

import wifi.FineLocationClickListener;
import wifi.FineLocationCancelListener;

public class ExplainAccessFineLocationActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;

    public AlertDialog dialog;
    /**
     * Reset to false in onCreate and set on the first resume, so the dialog is shown once per
     * created instance; a recreated activity shows it again.
     */
    public boolean dialogShown;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getString(R.string.LWI__MISSING_PERMISSION_TITLE);
        String message = getString(R.string.LWI__LOCATION_PERMISSION_EXPLANATION);
        String button = getString(android.R.string.ok);
        dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton(button, new FineLocationClickListener(this))
                .setOnCancelListener(new FineLocationCancelListener(this))
                .create();
        dialogShown = false;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (56124 == requestCode) {
            // An interrupted request delivers empty arrays
            String permission = permissions.length > 0 ? permissions[0] : null;
            // An empty grantResults array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.log("%s granted.", permission);
            } else {
                Logger.log("%s denied.", permission);
            }
            // Any outcome for this request code ends the activity; results for other codes leave
            // it open.
            finish();
        }
        // Runs for every request code, including the one handled above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!dialogShown) {
            dialogShown = true;
            dialog.show();
        }
    }
}
