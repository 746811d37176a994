/*
 * Runnable that shows a progress dialog titled with `title` and starts a download service for
 * `fileUrl` on behalf of `activity`. The service reports back through a ResultReceiver, which
 * moves the bar on progress results and dismisses the dialog on failure or completion. All three
 * fields must be set before run() is called.
 */
package com.dordatix.dordatix.nslibrary.common.dialogs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.controllers.IntentDelegateBase;

class DownloadProgressTask implements Runnable {

    DordatixGenericActivity activity;
    String title;
    String fileUrl;

    @Override
    public void run() {

        final ProgressDialog progressDialog = DialogCtrlBase.createProgressDialog(activity, title);

        // The Handler binds to the looper of the thread that calls run(), so results are delivered
        // there. That thread needs a looper, such as the UI thread.
        ResultReceiver crl = new ResultReceiver(new Handler()) {

            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                // 3: progress update, 5: download failed, 4: download finished
                if (resultCode == 3) {
                    // getInt returns 0 when the key is absent, which would reset the bar to empty.
                    int progress = resultData.getInt("progress");
                    progressDialog.setProgress(progress);
                    return;
                }

                else if (resultCode == 5) {
                    progressDialog.dismiss();
                    String error = resultData.getString("error");
                    new StringBuilder("cant to get the file, skip action").append("  error:").append(error);

                    return;
                }

                else if (resultCode == 4) {
                    progressDialog.dismiss();
                    String filename_here = resultData.getString("file_name");
                    String md5 = resultData.getString("md5");
                }

            }
        };

        // The dialog is shown before the service starts, so that early progress results update a
        // visible dialog.
        progressDialog.show();
        NABaseApp.getIntentDelegate();
        IntentDelegateBase.startDownloadService(activity, crl, fileUrl);

    }

}
