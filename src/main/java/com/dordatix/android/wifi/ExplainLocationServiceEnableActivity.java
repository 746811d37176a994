/*
 * Shows a one-time dialog explaining that the location service is off, with an enable button. The
 * positive-button listener and the cancel listener each receive this activity and 0. onResume
 * shows the dialog on the first resume; only on later resumes does it finish the activity, and
 * only if the public finishRequested flag has been set.
 */
package com.dordatix.android.wifi;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.dordatix.R;

import wifi.ExplainClickListener;
import wifi.ExplainCancelListener;

public class ExplainLocationServiceEnableActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    public AlertDialog dialog;
    public boolean dialogShown;
    public boolean finishRequested;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getString(R.string.LWI__LOCATION_SERVICE_DISABLED);
        String message = getString(R.string.LWI__LOCATION_SERVICE_EXPLANATION);
        String positiveButton = getString(R.string.LWI__ENABLE);

        dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, new ExplainClickListener(this, 0))
                .setOnCancelListener(new ExplainCancelListener(this, 0))
                .create();

        dialogShown = false;
        finishRequested = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!dialogShown) {
            dialogShown = true;
            dialog.show();
        } else if (finishRequested) {
            finish();
        }

    }
}
