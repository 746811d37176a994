/*
 * Error-dialog callback from SingleTabSignView.showError that forwards its FormattedErrorAction
 * argument to the presenter's signUpPolicy and returns null.
 */
package com.dordatix.base.kit.intent.sign;

import app.navigation2.SignInPresenter;

import com.dordatix.base.model.error.FormattedErrorAction;

import kotlin.jvm.functions.Function1;

public final class SingleTabErrorActionHandler
        implements Function1 {
    public final SingleTabSignView view;

    public SingleTabErrorActionHandler(SingleTabSignView view) {
        this.view = view;
    }

    @Override
    public final Object invoke(Object o) {
        // The view's presenter must be a SignInPresenter, or this cast throws.
        SignInPresenter presenter = (SignInPresenter) view.presenter;
        presenter.signUpPolicy.dispatchAction((FormattedErrorAction) o);
        return null;
    }
}
