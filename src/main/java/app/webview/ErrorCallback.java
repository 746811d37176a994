package app.webview;

import app.action.ResultFilter;

/**
 * Result filter that hands each reported error to the presenter's main-thread handler, which
 * displays it through ErrorDisplayRunnable. It always returns false, and its other two arguments
 * are ignored.
 */
public final class ErrorCallback implements ResultFilter {
    public final WebviewPresenterImpl presenter;

    public ErrorCallback(WebviewPresenterImpl webviewPresenterImpl) {
        this.presenter = webviewPresenterImpl;
    }

    @Override // app.action.ResultFilter
    public final boolean accept(Object obj, Error error, boolean z) {
        this.presenter.handler.post(new ErrorDisplayRunnable(this, error));
        return false;
    }
}
