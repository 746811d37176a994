/*
 * Builds non-cancelable horizontal progress dialogs with a 0–100 scale. The four-argument overload
 * starts from the two-argument one and then sets a message and a starting progress value.
 */
package com.dordatix.dordatix.nslibrary.common.dialogs;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogCtrlBase {

    public static ProgressDialog createProgressDialog(Context c, String title) {
        ProgressDialog mProgressDialog = new ProgressDialog(c);
        mProgressDialog.setMax(100);
        mProgressDialog.setTitle(title);
        // A null number format hides the "current/max" counter, so only the bar shows.
        mProgressDialog.setProgressNumberFormat(null);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The back key and outside touches cannot dismiss the dialog; the code has to call
        // dismiss().
        mProgressDialog.setCancelable(false);

        return mProgressDialog;
    }

    /**
     * The same dialog with a message under its title, starting at the given progress.
     */
    public static ProgressDialog createProgressDialog(Context c, String title, String message, int progress) {
        ProgressDialog progressDialog = createProgressDialog(c, title);
        progressDialog.setMessage(message);
        progressDialog.setProgress(progress);
        return progressDialog;
    }

}
