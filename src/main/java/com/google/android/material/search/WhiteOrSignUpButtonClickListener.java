package com.google.android.material.search;

import android.view.View;

import com.dordatix.base.kit.intent.sign.SignUpView;
import com.dordatix.base.kit.intent.sign.SoftInputHelper;
import com.dordatix.base.kit.intent.signv2.SignUpViewV2Impl;

import java.util.Locale;

import app.station.color.BlueButtonClickListener;
import app.station.color.ColorSelectHandler;
import app.station.color.ColorSelectView;

/**
 * The app's own click listener under this package name (not a class of the Material library).
 * Kind 1 is the white button of ColorSelectFragment: it selects the white station as
 * BlueButtonClickListener selects blue.
 * Kind 2 is the sign-up button of SignUpViewV2Impl: the account is created from the email, the
 * password (the form has one password field, so it is its own confirmation), the consents, the
 * device locale and the chosen country.
 */
public final class WhiteOrSignUpButtonClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public WhiteOrSignUpButtonClickListener(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(final View view) {
        if (this.kind == 1) {
            BlueButtonClickListener.select((ColorSelectView) this.target, ColorSelectHandler.StationColor.SELECTED_WHITE);
            return;
        }
        if (this.kind == 2) {
            final SignUpViewV2Impl signUpView = (SignUpViewV2Impl) this.target;
            final SignUpView.Listener listener = signUpView.listener;
            // Without a listener, or before the fields hold text, the click does nothing.
            if (listener == null || signUpView.emailEditText.getText() == null || signUpView.passwordEditText.getText() == null) {
                return;
            }
            SoftInputHelper.toggleSoftInput(view, signUpView.getContext(), false);
            final String password = signUpView.passwordEditText.getText().toString();
            listener.onCreateAccount(signUpView.emailEditText.getText().toString(), password, password,
                    signUpView.consents, Locale.getDefault(), signUpView.countrySelection.getSelectedCountryNameCode());
            return;
        }
        throw new IllegalStateException("Unknown click kind " + this.kind);
    }
}
