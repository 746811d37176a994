package com.google.android.material.search;

import com.dordatix.base.kit.intent.sign.SignUpView;
import com.dordatix.base.kit.intent.signv2.SignUpViewV2Impl;
import com.dordatix.base.kit.intent.signv2.consents.CountrySelectionView;
import com.hbb20.CountryCodePicker;

import app.navigation2.ErrorForwarder;

/**
 * The app's own country-change listener under this package name (not a class of the Material
 * library): another country on the sign-up form reloads the consents, which depend on it.
 */
public final class SignUpCountryChangeListener implements CountryCodePicker.OnCountryChangeListener {

    public final CountrySelectionView view;

    public SignUpCountryChangeListener(final CountrySelectionView view) {
        this.view = view;
    }

    @Override
    public final void onCountrySelected() {
        // Nothing to tell before the sign-up form has set its listener.
        final CountrySelectionView.CountrySelectionListener selectionListener = view.selectionListener;
        if (selectionListener == null) {
            return;
        }
        final SignUpViewV2Impl signUpView = (SignUpViewV2Impl) ((ErrorForwarder) selectionListener).getCallback();
        final SignUpView.Listener listener = signUpView.listener;
        if (listener != null) {
            listener.onEmailNext(view.getSelectedCountryNameCode());
        }
    }
}
