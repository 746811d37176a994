/*
 * Shows a small dialog while a logged-in URL is fetched for a given link, then hands that URL to
 * an optional listener and closes. The constructor builds the request and the content view, gets
 * its interactor injected from the dashboard component, and wraps the interactor callbacks in an
 * anonymous view. onStart attaches that view and starts the request, onStop detaches it, and focus
 * changes decide whether the listener receives the URL.
 */
package com.dordatix.dordatix.v2.autologin;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.android.marketingmessaging.autologin.AutoLoginRequest;

public class AutoLoginDialog extends Dialog {

    public interface Listener {
        void onUrlReceived(Uri url);
    }

    protected AutoLoginContract.Interactor interactor;

    private final AutoLoginView loginView;
    private final AutoLoginRequest request;
    private final AutoLoginContract.View viewCallbacks;

    /**
     * Optional; when it is null the URL is dropped, but the dialog still dismisses.
     */
    public Listener listener;

    // The received URL is only delivered to the listener while the dialog window has focus
    private boolean windowFocused;

    public AutoLoginDialog(Context context, Uri originalLoginUrl) {
        this(context, new DordatixAutoLoginRequest(context, originalLoginUrl));
    }

    private AutoLoginDialog(Context context, AutoLoginRequest request) {
        super(context);
        this.request = request;
        loginView = new AutoLoginView(context);
        ((WSComponentMgr) WSApplication.getApp().components()).getDashScope()
                .inject(this);

        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(loginView);

        viewCallbacks = new AutoLoginContract.View() {
            @Override
            public void setLoading(boolean loading) {
                // INVISIBLE rather than GONE keeps the view's space in the layout while it is
                // hidden.
                loginView.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void showLoginUrl(Uri uri) {
                if (listener != null && windowFocused) {
                    listener.onUrlReceived(uri);
                }
                // Dismisses whether or not the URL was delivered, so a URL that arrives while the
                // window lacks focus is lost.
                dismiss();
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        windowFocused = true;
        // The interactor was set by the constructor's injection. Attaching must happen first
        // because startAutoLogin calls setLoading on the attached view.
        interactor.attachView(viewCallbacks);
        interactor.startAutoLogin(request);
    }

    @Override
    protected void onStop() {
        super.onStop();
        windowFocused = false;
        // Detaching cancels the interactor's pending main-thread posts, so no callback reaches
        // this dialog after it stops.
        interactor.detachView(viewCallbacks);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        windowFocused = hasFocus;
    }
}
