/*
 * Posted first by loadData. If a view is attached, it makes the loading indicator visible and sets
 * the web view to INVISIBLE, which hides it while keeping its layout space.
 */
package app.webview;

import android.view.View;

import com.dordatix.base.kit.webview.WebviewActivity;

public final class ShowContentRunnable implements Runnable {
    public final WebviewPresenterImpl presenter;

    public ShowContentRunnable(WebviewPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        if (this.presenter.view != null) {
            WebviewActivity webviewActivity = (WebviewActivity) this.presenter.view;
            webviewActivity.loadingIndicator.setVisibility(View.VISIBLE);
            webviewActivity.webView.setVisibility(View.INVISIBLE);
        }
    }
}
