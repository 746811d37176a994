/*
 * A title-less dialog that shows an AutoLoginView and ties its lifecycle to an AutoLoginCallback.
 * On start it attaches its link handler and then hands over its config, which starts the sign-in
 * request. On stop it detaches the handler. windowFocused tracks whether the window is started and
 * focused, and the link handler checks it together with listener before opening a link.
 */
package com.dordatix.android.marketingmessaging.autologin;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.Window;

public final class AutoLoginDialog extends Dialog {
    public final AutoLoginConfig config;
    public final AutoLoginView view;
    public final AutoLoginCallback callback;
    public AutoLoginDialogListener listener;
    public final AutoLoginLinkHandler linkHandler;
    public boolean windowFocused;

    public AutoLoginDialog(Context context, AutoLoginCallback callback, Uri uri) {
        super(context);
        this.config = new AutoLoginConfig(context, uri);
        this.view = new AutoLoginView(context, null);
        this.callback = callback;
        // This must come before setContentView, because Android rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        linkHandler = new AutoLoginLinkHandler(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        windowFocused = true;
        // The handler is attached before the config is passed, because onConfigLoaded reaches the
        // dialog's view through the attached target.
        callback.attachHandler(linkHandler);
        callback.onConfigLoaded(config);
    }

    @Override
    public final void onStop() {
        super.onStop();
        windowFocused = false;
        callback.detachHandler(linkHandler);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        windowFocused = hasFocus;
    }

    public interface AutoLoginDialogListener {
        /** The signed-in link has been handed to the browser: the dialog's work is done. */
        void onLinkOpened();
    }
}
