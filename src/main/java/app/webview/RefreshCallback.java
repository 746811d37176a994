/*
 * Second step of the presenter's load chain. When the home options action completes, it reads the
 * current home id from the presenter and, if there is one, dispatches a GetHomeStatusAction for
 * it. That dispatch gets its own ErrorCallback filter and a LoadingStateCallback carrying the same
 * loading flag. With a null home id the chain stops here.
 */
package app.webview;

import app.action.CompletionListener;
import app.dispatch2.ActionEmitter;
import app.home.action.GetHomeStatusAction;

public final class RefreshCallback implements CompletionListener {
    public final WebviewPresenterImpl presenter;
    public final boolean loading;

    public RefreshCallback(WebviewPresenterImpl webviewPresenterImpl, boolean z) {
        this.presenter = webviewPresenterImpl;
        this.loading = z;
    }

    @Override
    public final void onComplete(boolean success) {
        WebviewPresenterImpl webviewPresenterImpl = this.presenter;
        String homeId = webviewPresenterImpl.roomRepository.getValidText();
        if (homeId != null) {
            ActionEmitter emitter = webviewPresenterImpl.requestQueue.createEmitter();
            ErrorCallback errorCallback = new ErrorCallback(webviewPresenterImpl);
            emitter.sink.resultFilter = errorCallback;
            emitter.register(new LoadingStateCallback(webviewPresenterImpl, loading));
            emitter.dispatchOne(new GetHomeStatusAction(homeId));
        }
    }
}
