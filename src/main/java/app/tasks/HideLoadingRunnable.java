package app.tasks;

import com.dordatix.base.kit.webview.WebviewActivity;

import app.webview.WebviewPresenterImpl;

/**
 * Main-thread task; kind 2 hides the loading indicator and shows the page of the web view screen (the target is its
 * WebviewPresenterImpl; without an attached view nothing happens).
 */
public final class HideLoadingRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public HideLoadingRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                WebviewPresenterImpl presenter = (WebviewPresenterImpl) target;
                if (presenter.view == null) {
                    return;
                }
                ((WebviewActivity) presenter.view).showWebView();
                return;
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
