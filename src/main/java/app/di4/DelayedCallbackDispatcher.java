/*
 * HomeController that answers every request after a fixed one-second delay on handler, which must
 * be assigned before any call. requestSelect reports success with its first argument, while the
 * update and both handler requests always report failure; currentHome is empty and isReady is
 * always true.
 */
package app.di4;

import android.os.Handler;

import java.util.EnumSet;

import app.ui4.ErrorCallback;
import app.ui4.HomeController;
import app.ui4.ResultCallback;
import auth.Scope;

public final class DelayedCallbackDispatcher implements HomeController {
    public Handler handler;

    @Override
    public final void start() {
        // A null token removes every pending callback and message, cancelling replies not yet
        // delivered.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void requestSelect(String str, String str2, ResultCallback<String> resultCallback) {
        this.handler.postDelayed(() -> resultCallback.onSuccess(str), 1000L);
    }

    @Override
    public final String currentHome() {
        return "";
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void requestUpdate(String str, String str2, EnumSet<Scope> enumSet, ErrorCallback errorCallback) {
        this.handler.postDelayed(() -> errorCallback.onFailure2(), 1000L);
    }

    @Override
    public final void onSuccessHandler(ErrorCallback errorCallback) {
        this.handler.postDelayed(() -> errorCallback.onFailure2(), 1000L);
    }

    @Override
    public final void onErrorHandler(ErrorCallback errorCallback) {
        this.handler.postDelayed(() -> errorCallback.onFailure2(), 1000L);
    }
}
