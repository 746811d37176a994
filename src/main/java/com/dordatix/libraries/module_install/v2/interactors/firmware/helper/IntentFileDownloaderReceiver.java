package com.dordatix.libraries.module_install.v2.interactors.firmware.helper;

import android.os.Bundle;
import android.os.ResultReceiver;

class IntentFileDownloaderReceiver extends ResultReceiver {
    IntentFileDownloader downloader;

    /**
     * With a null Handler, onReceiveResult runs on the thread that calls send.
     */
    protected IntentFileDownloaderReceiver() {
        super(null);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode == 3) {
            resultData.getInt("progress");
        } else if (resultCode == 5) {
            new StringBuilder("cant to get the file, skip action  error:").append(resultData.getString("error"));
        } else if (resultCode == 4) {
            resultData.getString("file_name");
            resultData.getString("md5");
            // downloader must be set before a result code 4 arrives; this clears its pending
            // download.
            this.downloader.pendingDownload = null;
        }
    }
}
