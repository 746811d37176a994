/*
 * Receives the download service's results and hands them to the downloader's pending
 * DownloadServiceCallback: progress updates, a failure, or a ready file with its MD5, clearing the
 * pending callback once the download ends either way.
 */
package com.dordatix.libraries.module_install.v2.interactors.firmware.helper;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.dordatix.libraries.base_install.install.interfaces.DownloadServiceCallback;

class IntentFileDownloaderReceiver extends ResultReceiver {
    IntentFileDownloader downloader;

    protected IntentFileDownloaderReceiver() {
        // With no Handler, results are delivered on whichever thread sends them.
        super(null);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        // Read before any branch, so downloader must be set before the first result arrives;
        // results with codes other than 3, 4 and 5 are ignored.
        DownloadServiceCallback callback = this.downloader.pendingDownload;
        if (resultCode == 3) {
            callback.onProgress(resultData.getInt("progress"));
        } else if (resultCode == 5) {
            new StringBuilder("cant to get the file, skip action  error:").append(resultData.getString("error"));
            this.downloader.pendingDownload = null;
            callback.onFinished();
        } else if (resultCode == 4) {
            String fileName = resultData.getString("file_name");
            String md5 = resultData.getString("md5");
            this.downloader.pendingDownload = null;
            callback.onFileReady(fileName, md5);
            callback.onFinished();
        }
    }
}
