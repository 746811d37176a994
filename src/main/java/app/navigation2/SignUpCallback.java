/*
 * Receives the sign-up result for SignInPresenter. Errors are posted to the presenter's handler as
 * a DeferredAction when a view is attached. Success logs a sign_up analytics event, then posts a
 * SignInAfterSignUpTask carrying the stored email and password.
 */
package app.navigation2;

import android.os.BaseBundle;

import app.navigation.ScreenRouter;
import analytics.AnalyticsEvent;
import api.error.ApiError;
import app.analytics.EventTracker;

public final class SignUpCallback implements ScreenRouter.ResultListener {
    public final SignInPresenter presenter;
    public final String email;
    public final String password;

    public SignUpCallback(final SignInPresenter presenter, final String email, final String password) {
        this.presenter = presenter;
        this.email = email;
        this.password = password;
    }

    @Override
    public final boolean handleResult(final ApiError apiError, final boolean b) {
        // Returns true when a view is attached or b is true, and false only when both are absent.
        if (presenter.view != null) {
            presenter.handler.post(new DeferredAction(0, presenter, apiError));
        } else if (!b) {
            return false;
        }
        return true;
    }

    @Override
    public final void deliver(final Object o) {
        final AnalyticsEvent event = new AnalyticsEvent("USER_ACTION", 1);
        final BaseBundle bundle = event.bundle;
        bundle.putString("from", "login");
        bundle.putString("action_name", "sign_up");
        EventTracker.track(event);
        presenter.handler.post(new androidx.fragment.app.SignInAfterSignUpTask(this, email, password, 1));
    }
}
