package com.dordatix.libraries.module_install.v2.interactors.firmware.helper;

import android.content.Context;
import android.content.Intent;

import com.dordatix.libraries.base_install.install.interfaces.DownloadServiceCallback;
import com.dordatix.libraries.base_install.install.services.DownloadService;

/**
 * Downloads one file at a time through DownloadService (extras "url" and "receiver"): its
 * results come back to an IntentFileDownloaderReceiver, which hands them to the pending
 * download's callback (progress, file ready with its name and md5).
 */
public class IntentFileDownloader {
    final Context context;
    DownloadServiceCallback pendingDownload;

    public IntentFileDownloader(Context context) {
        this.context = context;
    }

    public final void download(String url, DownloadServiceCallback callback) {
        pendingDownload = callback;
        IntentFileDownloaderReceiver receiver = new IntentFileDownloaderReceiver();
        receiver.downloader = this;
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("receiver", receiver);
        context.startService(intent);
    }
}
