/*
 * Function0 callback for MultiTabSignView that clears the logout reason held by the presenter's
 * DialogReasons, in the same steps as the single-tab action.
 */
package com.dordatix.base.kit.intent.sign;

import app.navigation2.SignInPresenter;
import app.di.DialogReasons;

import kotlin.jvm.functions.Function0;

public final class ClearMultiTabLogoutReasonAction
        implements Function0 {
    public final MultiTabSignView view;

    public ClearMultiTabLogoutReasonAction(MultiTabSignView view) {
        this.view = view;
    }

    // Drops the stored logout reason once its dialog has been handled.
    @Override
    public final Object invoke() {
        DialogReasons dialogReasons =
                ((SignInPresenter) view.presenter).settingsRepo;
        // Both stored entries, title and message, are removed before the in-memory reason is
        // nulled, and invoke then returns null.
        dialogReasons.componentProvider.getThirdComponent().removeDefault("logout_reason_title");
        dialogReasons.componentProvider.getThirdComponent().removeDefault("logout_reason_message");
        dialogReasons.logoutReason = null;
        return null;
    }
}
