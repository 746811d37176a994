/*
 * Copies the views of an inflated sign-up layout into the matching fields of a SignUpGroupView,
 * and clears those fields again. bind is called with the view root as source, so it must run after
 * the layout is inflated and before the target uses its fields; unbind reverses it.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.dordatix.libraries.base_gui.views.FontEditText;
import com.dordatix.dordatix.R;

public class SignUpGroupView$$ViewBinder<T extends SignUpGroupView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses the required variant, so a layout missing one of these ids fails here with
   * the quoted field name instead of leaving the field null; castView then checks the view against
   * the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.emailLayout = ((TextInputLayout) finder.castView((View) finder.findRequiredView(source, R.id.sign_in_email_layout, "field 'emailLayout'"), R.id.sign_in_email_layout, "field 'emailLayout'"));
    target.email = ((FontEditText) finder.castView((View) finder.findRequiredView(source, R.id.sign_in_email, "field 'email'"), R.id.sign_in_email, "field 'email'"));
    target.passwordLayout = ((TextInputLayout) finder.castView((View) finder.findRequiredView(source, R.id.sign_in_password_layout, "field 'passwordLayout'"), R.id.sign_in_password_layout, "field 'passwordLayout'"));
    target.password = ((FontEditText) finder.castView((View) finder.findRequiredView(source, R.id.sign_in_password, "field 'password'"), R.id.sign_in_password, "field 'password'"));
    target.passwordConfirmLayout = ((TextInputLayout) finder.castView((View) finder.findRequiredView(source, R.id.sign_up_password_confirm_layout, "field 'passwordConfirmLayout'"), R.id.sign_up_password_confirm_layout, "field 'passwordConfirmLayout'"));
    target.passwordConfirm = ((FontEditText) finder.castView((View) finder.findRequiredView(source, R.id.sign_up_password_confirm, "field 'passwordConfirm'"), R.id.sign_up_password_confirm, "field 'passwordConfirm'"));
    // This one has no cast step, because the field is declared as a plain View.
    target.spinnerView = ((View) finder.findRequiredView(source, R.id.spinner_view, "field 'spinnerView'"));
    target.signUpFooterView = ((SignUpFooterView) finder.castView((View) finder.findRequiredView(source, R.id.sign_up_footer, "field 'signUpFooterView'"), R.id.sign_up_footer, "field 'signUpFooterView'"));
  }

  /**
   * Sets to null the same eight fields that bind fills, so the target no longer holds the view
   * objects.
   */
  @Override public void unbind(final T target) {
    target.emailLayout = null;
    target.email = null;
    target.passwordLayout = null;
    target.password = null;
    target.passwordConfirmLayout = null;
    target.passwordConfirm = null;
    target.spinnerView = null;
    target.signUpFooterView = null;
  }
}
