package runnables;

import android.net.Uri;
import android.view.View;

import com.dordatix.android.marketingmessaging.autologin.AutoLoginLinkHandler;
import com.dordatix.android.marketingmessaging.autologin.AutoLoginPresenter;
import com.dordatix.logger.Logger;

/**
 * The app's shared failure task (R8 group; {@code kind} selects the task). Only kind 1 has a caller:
 * AutoLoginRequestCallback posts it on the presenter's main handler when the auto-login request fails.
 * Best effort, as the legacy auto-login (AutoLoginInteractorImpl.handlerAutoLoginError) does: no
 * minimum delay, the original target URL is opened without the login.
 */
public final class FailureRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public FailureRunnable(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            final AutoLoginPresenter presenter = (AutoLoginPresenter) this.target;
            // Nothing is opened once the dialog has detached (stopped) or before a config is loaded.
            if (presenter.target != null && presenter.config != null) {
                Logger.logWarning("Autologin fail, besteffor strategy applied, fallback on original URL");
                presenter.mainHandler.removeCallbacks(presenter.openUrlTask);
                final AutoLoginLinkHandler handler = (AutoLoginLinkHandler) presenter.target;
                handler.dialog.view.setVisibility(View.INVISIBLE);
                handler.openLink(Uri.parse(presenter.config.uri));
            }
            return;
        }
        throw new IllegalStateException("Unknown failure task " + this.kind);
    }
}
