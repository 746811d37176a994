package com.dordatix.dordatix.nslibrary.common.dialogs;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogCtrlBase {

    /**
     * Builds an unshown, non-cancelable horizontal bar dialog with a 0 to 100 scale; the caller
     * shows and dismisses it.
     */
    public static ProgressDialog createProgressDialog(Context c, String title) {
        ProgressDialog mProgressDialog = new ProgressDialog(c);
        mProgressDialog.setMax(100);
        mProgressDialog.setTitle(title);
        // A null format hides the "n/max" counter, so only the percentage shows.
        mProgressDialog.setProgressNumberFormat(null);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);

        return mProgressDialog;
    }

}
