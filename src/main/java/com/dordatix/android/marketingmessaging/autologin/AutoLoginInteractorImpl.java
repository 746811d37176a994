/*
 * Drives an autologin screen. requestAutoLogin shows the loading state, asks the AuthManager to
 * log in at the request's logger URL, and starts a one-second timer on a main-looper handler. The
 * page is shown only after two things have happened: the enhanced URI has arrived and the timer
 * has fired. Each of those two events queues the same showEnhancedUrl check. If auth fails, the
 * view opens the request's original target URL instead. The view, the pending URI and the timer
 * flag are shared by these steps, so attach must come before requestAutoLogin, and detach drops
 * any queued work.
 */
package com.dordatix.android.marketingmessaging.autologin;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthListener;
import com.dordatix.auth.AuthManager;
import com.dordatix.logger.Logger;

public class AutoLoginInteractorImpl implements AutoLoginContract.Interactor {

    /**
     * Minimum time in milliseconds that the loading state stays visible, even when auth answers
     * sooner.
     */
    private static final long MIN_LOADING_DURATION = 1000;

    @NonNull
    private final AuthManager authManager;

    @NonNull
    private final Handler handler;

    @Nullable
    private AutoLoginContract.View view;

    @Nullable
    private String enhancedUri;

    /**
     * Set only by the delayed runnable and cleared by each new request.
     */
    private boolean fakeLoadingCompleted;

    @NonNull
    private AuthListener<String> internalListener;

    @NonNull
    private Runnable showEnhancedUrl;

    @Nullable
    private AutoLoginRequest autoLoginRequest;

    AutoLoginInteractorImpl(@NonNull final Context context,
                            @NonNull final AuthManager authManager) {
        this.authManager = authManager;
        handler = new Handler(Looper.getMainLooper());

        // Both callbacks reach the view only through runnables posted to the main-looper handler.
        internalListener = new AuthListener<String>() {
            @Override
            public void onSuccess(@NonNull final String enhancedUri) {
                handleAutoLoginSuccess(enhancedUri);
            }

            @Override
            public boolean onFailure(@NonNull final RequestError error, final boolean numberOfTriesExceed) {
                return handlerAutoLoginError();
            }
        };

        // Runs on the main thread and checks all three conditions, so whichever of success or
        // timer comes last shows the page. For example, if auth answers at 300 ms the check does
        // nothing; at 1000 ms the timer sets the flag and the repeated check opens the page.
        showEnhancedUrl = () -> {
            if (view != null && enhancedUri != null && fakeLoadingCompleted) {
                view.showLoading(false);
                view.showWebPage(Uri.parse(enhancedUri));
            }
        };
    }

    @Override
    public void attach(@NonNull final AutoLoginContract.View view) {
        this.view = view;
    }

    @Override
    public void detach(@NonNull final AutoLoginContract.View view) {
        // Only the currently attached view can clear the reference; a detach from a stale view
        // leaves everything as it is.
        if (this.view == view) {
            this.view = null;
            // Only this class posts Runnables to the handler, so every pending one can be dropped.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void requestAutoLogin(@NonNull final AutoLoginRequest autoLoginRequest) {
        this.autoLoginRequest = autoLoginRequest;
        // Clears the previous request's URI and flag, and cancels its queued runnables, so an
        // earlier timer cannot mark this request complete.
        enhancedUri = null;
        fakeLoadingCompleted = false;
        handler.removeCallbacksAndMessages(null);
        view.showLoading(true);

        authManager.logToUrl(this.autoLoginRequest.getLoggerUrl().toString(), this.autoLoginRequest.getLoggerClientId(), internalListener);
        // Posted after logToUrl, so a URI that arrives first is stored and waits for this timer.
        handler.postDelayed(simulatedDelay(), MIN_LOADING_DURATION);
    }

    private boolean handlerAutoLoginError() {
        // If the view has been detached by the time this runs, nothing is shown.
        handler.post(() -> {
            if (view != null) {
                Logger.logWarning("Autologin fail, besteffor strategy applied, fallback on original URL");
                view.showLoading(false);
                view.showWebPage(autoLoginRequest.getTargetUrl());
            }
        });
        // redirect to un-enhanced URL
        return true;
    }

    private void handleAutoLoginSuccess(@NonNull final String uri) {
        // Stored before posting, so the queued check sees the value.
        this.enhancedUri = uri;
        broadcastUriEnhanced();
    }

    /**
     * A new runnable is made per request, and the handler cleanup in detach or requestAutoLogin
     * removes it.
     */
    private Runnable simulatedDelay() {
        return () -> {
            fakeLoadingCompleted = true;
            broadcastUriEnhanced();
        };
    }

    private void broadcastUriEnhanced() {
        // Removing before posting keeps at most one check queued, so when both events land before
        // the handler runs, the page loads once.
        handler.removeCallbacks(showEnhancedUrl);
        handler.post(showEnhancedUrl);
    }

}
