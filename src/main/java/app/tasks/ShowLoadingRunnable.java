package app.tasks;

import android.view.View;

import com.dordatix.base.kit.webview.WebviewActivity;

import app.webview.WebviewPresenterImpl;

/**
 * Main-thread task; kind 2 shows the loading indicator over the page of the web view screen (the target is its
 * WebviewPresenterImpl; without an attached view nothing happens).
 */
public final class ShowLoadingRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ShowLoadingRunnable(Object target, int kind) {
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
                WebviewActivity activity = (WebviewActivity) presenter.view;
                activity.loadingIndicator.setVisibility(View.VISIBLE);
                activity.webView.setVisibility(View.INVISIBLE);
                return;
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
