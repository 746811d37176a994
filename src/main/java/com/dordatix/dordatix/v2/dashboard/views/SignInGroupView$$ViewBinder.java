/*
 * Fills the sign-in view's widget fields from its view hierarchy and clears them again. bind looks
 * up each id through the Finder, which fails when a required view is missing. It then casts the
 * view to the field's type and assigns it to the target. unbind sets the same seven fields back to
 * null, so the fields are only usable between bind and unbind.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.dordatix.libraries.base_gui.views.FontEditText;
import com.dordatix.dordatix.R;

/**
 * The bound T lets one binder serve SignInGroupView and any subclass, since every assignment
 * touches only fields declared there.
 */
public class SignInGroupView$$ViewBinder<T extends SignInGroupView> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sign_in_input_email_til, "field 'emailLayout'");
        target.emailLayout = (TextInputLayout) finder.castView(view, R.id.sign_in_input_email_til, "field 'emailLayout'");
        view = finder.findRequiredView(source, R.id.sign_in_input_email, "field 'email'");
        target.email = (FontEditText) finder.castView(view, R.id.sign_in_input_email, "field 'email'");
        view = finder.findRequiredView(source, R.id.sign_in_input_password_til, "field 'passwordLayout'");
        target.passwordLayout = (TextInputLayout) finder.castView(view, R.id.sign_in_input_password_til, "field 'passwordLayout'");
        view = finder.findRequiredView(source, R.id.sign_in_input_password, "field 'password'");
        target.password = (FontEditText) finder.castView(view, R.id.sign_in_input_password, "field 'password'");
        view = finder.findRequiredView(source, R.id.sign_in_button_sign_in, "field 'validateButton'");
        target.validateButton = (Button) finder.castView(view, R.id.sign_in_button_sign_in, "field 'validateButton'");
        view = finder.findRequiredView(source, R.id.sign_in_button_forgot_password, "field 'forgotPassword'");
        target.forgotPassword = (StationFontTextView) finder.castView(view, R.id.sign_in_button_forgot_password, "field 'forgotPassword'");
        // The progress bar is stored as a plain View with no cast, because the target only changes
        // its alpha and visibility and animates it.
        view = finder.findRequiredView(source, R.id.sign_in_progress_bar, "field 'spinnerView'");
        target.spinnerView = view;
    }

    /**
     * Clearing each field drops the target's references to the views, so code that reads them
     * after unbind gets null.
     */
    public void unbind(T target) {
        target.emailLayout = null;
        target.email = null;
        target.passwordLayout = null;
        target.password = null;
        target.validateButton = null;
        target.forgotPassword = null;
        target.spinnerView = null;
    }
}
