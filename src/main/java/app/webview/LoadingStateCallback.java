/*
 * Completion listener that ignores the success flag. On the presenter's handler it posts a
 * ShowLoadingRunnable when built with loading true, and a HideLoadingRunnable otherwise, each
 * given the presenter and the argument 2.
 */
package app.webview;

import android.os.Handler;

import app.action.CompletionListener;
import app.tasks.HideLoadingRunnable;
import app.tasks.ShowLoadingRunnable;

public final class LoadingStateCallback implements CompletionListener {
    public final WebviewPresenterImpl presenter;
    public final boolean loading;

    public LoadingStateCallback(WebviewPresenterImpl presenter, boolean z) {
        this.presenter = presenter;
        this.loading = z;
    }

    @Override // app.action.CompletionListener
    public void onComplete(boolean success) {
        Handler handler = this.presenter.handler;
        if (this.loading) {
            handler.post(new ShowLoadingRunnable(this.presenter, 2));
        } else {
            handler.post(new HideLoadingRunnable(this.presenter, 2));
        }
    }
}
