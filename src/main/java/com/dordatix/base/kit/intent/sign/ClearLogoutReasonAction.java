/*
 * Function0 callback that SingleTabSignView hands to the session-ended dialog; it clears the
 * logout reason kept by the presenter's DialogReasons.
 */
package com.dordatix.base.kit.intent.sign;

import app.navigation2.SignInPresenter;
import app.di.DialogReasons;

import kotlin.jvm.functions.Function0;

public final class ClearLogoutReasonAction
        implements Function0 {
    public final SingleTabSignView view;

    public ClearLogoutReasonAction(SingleTabSignView view) {
        this.view = view;
    }

    // Drops the stored logout reason once its dialog has been handled.
    @Override
    public final Object invoke() {
        // Casts the view's presenter, so the presenter must be a SignInPresenter or a
        // ClassCastException is thrown.
        DialogReasons dialogReasons =
                ((SignInPresenter) view.presenter).settingsRepo;
        dialogReasons.componentProvider.getThirdComponent().removeDefault("logout_reason_title");
        dialogReasons.componentProvider.getThirdComponent().removeDefault("logout_reason_message");
        dialogReasons.logoutReason = null;
        return null;
    }
}
