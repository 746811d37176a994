package androidx.room;

import com.dordatix.base.kit.intent.sign.SignView;

import app.navigation2.SignInPresenter;
import app.webview.WebviewPresenterImpl;

import com.dordatix.base.kit.webview.DordatixWebview;
import com.dordatix.base.kit.webview.WebviewActivity;

/**
 * Runnable posted to the main thread; kind selects the handler and target must match its cast.
 * Kind 1: a sign-in succeeded (target is the SignInPresenter): the loading overlay goes and the
 * sign screen closes with RESULT_OK.
 * Kind 2: the session's token is fresh (the target is the WebviewPresenterImpl): the web view screen
 * loads its page with the session's headers.
 */
public final class AttachedViewTask implements Runnable {
    public final Object target;
    public final int kind;

    public AttachedViewTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            // Without an attached view (the screen is paused) nothing is shown.
            SignView view = ((SignInPresenter) target).view;
            if (view != null) {
                view.showLoading(false);
                view.cancelSignIn();
            }
            return;
        }
        if (kind == 2) {
            WebviewPresenterImpl presenter = (WebviewPresenterImpl) target;
            if (presenter.view != null) {
                WebviewActivity activity = (WebviewActivity) presenter.view;
                activity.webView.loadUrl(activity.config.url, DordatixWebview.Companion.buildHeaders(presenter.tokenManager.currentHome()));
            }
            return;
        }
        throw new IllegalStateException("AttachedViewTask kind " + kind);
    }
}
