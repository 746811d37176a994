package com.dordatix.android.marketingmessaging.autologin;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import app.ui4.HomeController;

import java.nio.charset.Charset;

public final class AutoLoginPresenter implements AutoLoginCallback {
    public final HomeController client;
    public final Handler mainHandler;
    public final AutoLoginRequestCallback requestCallback;
    public final AutoLoginRunnable openUrlTask;
    public AutoLoginTarget target;
    public boolean timedOut;
    public AutoLoginConfig config;
    public String url;

    public AutoLoginPresenter(HomeController client) {
        this.client = client;
        // Bound to the main looper so tasks touching views run on the UI thread, whichever thread
        // calls back.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.requestCallback = new AutoLoginRequestCallback(this);
        this.openUrlTask = new AutoLoginRunnable(this, 0);
    }

    @Override
    public final void attachHandler(AutoLoginLinkHandler handler) {
        this.target = handler;
    }

    @Override
    public final void detachHandler(AutoLoginLinkHandler handler) {
        // Only the currently attached handler can detach; a stale one leaves the current target in
        // place.
        if (this.target == handler) {
            this.target = null;
            // Clears the delay marker and the open task too, so no link opens after stop.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onConfigLoaded(AutoLoginConfig config) {
        // Reset so each load waits again for both the URL and the delay.
        this.config = config;
        this.url = null;
        this.timedOut = false;

        ((AutoLoginLinkHandler) this.target).dialog.view.setVisibility(View.VISIBLE);

        // UTF-8 bytes in URL-safe Base64, e.g. "ab?" becomes YWI_ where the standard alphabet
        // gives YWI/; NO_WRAP keeps the encoder from ending it with a line break.
        String encodedUri = Base64.encodeToString(this.config.uri.getBytes(Charset.forName("UTF-8")),
                Base64.URL_SAFE | Base64.NO_WRAP);
        // The format's %s receives the encoded uri.
        String requestUrl = Uri.parse(String.format(this.config.urlFormat, encodedUri)).toString();
        String clientId = this.config.clientId;
        this.client.requestSelect(requestUrl, clientId, this.requestCallback);
        // The link opens only once the URL is known and this minimum delay has passed.
        this.mainHandler.postDelayed(new AutoLoginPollRunnable(this, 0), 1000L);
    }
}
