package com.dordatix.base.kit.webview;

/**
 * Finishes the activity listening to the given webview.
 */
public final class ActivityFinisher implements Runnable {
    public final DordatixWebview webView;

    public ActivityFinisher(DordatixWebview webView) {
        this.webView = webView;
    }

    /**
     * The webview's listener must be a WebviewActivity, or the cast throws.
     */
    @Override
    public void run() {
        ((WebviewActivity) webView.listener).finish();
    }
}
