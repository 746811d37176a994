/*
 * Runs one auto-login attempt for an attached view. It asks the auth manager for a logged-in URL
 * and, at the same time, waits a fixed one second before allowing delivery, so the loading state
 * shows for at least that long. The URL reaches the view only once both the URL and the ready flag
 * are set, through a single task posted on the main-thread handler. A failure posts a fallback
 * that shows the request's original target URL instead. Detaching the current view drops it and
 * cancels every pending post.
 */
package com.dordatix.dordatix.v2.autologin;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthListener;
import com.dordatix.auth.AuthManager;
import com.dordatix.logger.Logger;
import com.dordatix.android.marketingmessaging.autologin.AutoLoginRequest;

public class AutoLoginInteractorImpl implements AutoLoginContract.Interactor {

    private final AuthManager authManager;
    private final Handler handler;

    private AuthListener<String> authListener;
    private Runnable deliveryTask;
    private AutoLoginContract.View view;
    private boolean ready;
    private AutoLoginRequest request;
    private String url;


    AutoLoginInteractorImpl(AuthManager authManager) {
        this.authManager = authManager;
        handler = new Handler(Looper.getMainLooper());

        authListener = new AuthListener<String>() {
            @Override
            public void onSuccess(String url) {
                AutoLoginInteractorImpl.this.url = url;
                scheduleDelivery();
            }

            @Override
            public boolean onFailure(RequestError requestError, boolean b) {
                handler.post(() -> fallbackToOriginalUrl());
                return true;
            }
        };

        deliveryTask = () -> deliverUrl();
    }

    private void deliverUrl() {
        // Example: a success at 300 ms posts a delivery that does nothing because ready is still
        // false; the 1000 ms marker then re-posts it and the URL is shown. A success at 1500 ms
        // delivers on its own post.
        if (view != null && url != null && ready) {
            view.setLoading(false);
            view.showLoginUrl(Uri.parse(url));
        }
    }

    @Override
    public final void attachView(AutoLoginContract.View view) {
        this.view = view;
    }

    @Override
    public final void detachView(AutoLoginContract.View view) {
        if (this.view == view) {
            this.view = null;
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void startAutoLogin(AutoLoginRequest request) {
        this.request = request;
        url = null;
        ready = false;
        handler.removeCallbacksAndMessages(null);

        // Requires attachView first; with no view attached, this throws a NullPointerException.
        view.setLoading(true);

        authManager.logToUrl(this.request.getLoggerUrl().toString(), this.request.getLoggerClientId(), authListener);
        handler.postDelayed(() -> markReady(), 1000L);
    }

    private void fallbackToOriginalUrl() {
        if (view != null) {
            Logger.warn("Autologin fail, besteffor strategy applied, fallback on original URL");
            view.setLoading(false);
            view.showLoginUrl(request.getTargetUrl());
        }
    }

    private void markReady() {
        ready = true;
        scheduleDelivery();
    }

    private void scheduleDelivery() {
        handler.removeCallbacks(deliveryTask);
        handler.post(deliveryTask);
    }
}
