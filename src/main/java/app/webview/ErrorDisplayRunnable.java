package app.webview;

import webviewkit.WebviewView;

import com.dordatix.base.kit.webview.WebviewActivity;
import com.dordatix.base.model.error.FormattedError;

import java.util.List;

/**
 * Shows an error on the web view screen from the presenter's handler. It reveals the web view,
 * then displays the first entry that the presenter's ErrorFormatter produces for the error.
 */
public final class ErrorDisplayRunnable implements Runnable {

    public final ErrorCallback callback;
    public final Error error;

    public ErrorDisplayRunnable(ErrorCallback errorCallback, Error error) {
        this.callback = errorCallback;
        this.error = error;
    }

    @Override
    public final void run() {
        WebviewPresenterImpl webviewPresenter = this.callback.presenter;
        // The view may have been detached between posting and running, in which case nothing is
        // shown; an empty formatted list would make get(0) throw.
        if (webviewPresenter.view != null) {
            ((WebviewActivity) webviewPresenter.view).showWebView();
            WebviewView graphView2 = webviewPresenter.view;
            List<?> formattedErrors = webviewPresenter.errorFormatter.formatErrors(error);
            ((WebviewActivity) graphView2).showError((FormattedError) formattedErrors.get(0));
        }
    }
}
