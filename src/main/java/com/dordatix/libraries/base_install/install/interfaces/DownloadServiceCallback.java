/*
 * Callback for a download that reports progress, each file that is ready with its source and
 * destination, and the end.
 */
package com.dordatix.libraries.base_install.install.interfaces;

public interface DownloadServiceCallback {
    public void onFileReady(String source, String destination);

    public void onFinished();

    public void onProgress(int progress);
}
