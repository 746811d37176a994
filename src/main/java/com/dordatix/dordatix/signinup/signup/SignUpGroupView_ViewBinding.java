/*
 * Binds SignUpGroupView's fields to their child views through ButterKnife's Unbinder contract. The
 * constructor finds each view by id, checks its type and stores it in the matching field. unbind
 * clears those fields again and can be called once.
 */
package com.dordatix.dordatix.signinup.signup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.libraries.base_gui.views.FontEditText;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.dashboard.views.PasswordValidView;
import com.dordatix.dordatix.v2.dashboard.views.SignUpFooterView;

public class SignUpGroupView_ViewBinding implements Unbinder {
	  private SignUpGroupView target;

	  /**
	   * Runs on the UI thread. Each lookup is required: ButterKnife reports a missing or wrongly
	   * typed view, and the quoted field name is used in that report. passwordLayout is bound too,
	   * although the view's own logic never reads it.
	   */
	  @UiThread public SignUpGroupView_ViewBinding(SignUpGroupView target, View source) {
	    this.target = target;

	    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_wrapper, "field 'emailLayout'", TextInputLayout.class);
	    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", FontEditText.class);
	    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_wrapper, "field 'passwordLayout'", TextInputLayout.class);
	    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", FontEditText.class);
	    target.passwordConfirmLayout = Utils.findRequiredViewAsType(source, R.id.passwordConfirm_wrapper, "field 'passwordConfirmLayout'", TextInputLayout.class);
	    target.passwordConfirm = Utils.findRequiredViewAsType(source, R.id.passwordConfirm, "field 'passwordConfirm'", FontEditText.class);
	    target.spinnerView = Utils.findRequiredView(source, R.id.spinner, "field 'spinnerView'");
	    target.signUpFooterView = Utils.findRequiredViewAsType(source, R.id.signUpFooterView, "field 'signUpFooterView'", SignUpFooterView.class);
	    target.passwordValidView = Utils.findRequiredViewAsType(source, R.id.pwdValidView, "field 'passwordValidView'", PasswordValidView.class);
	  }

	  /**
	   * Clears the stored target before nulling the fields, so a second call finds it null and
	   * throws. The fields are nulled so the view no longer holds the bound children.
	   */
	  @Override @CallSuper public void unbind() {
	    SignUpGroupView target = this.target;
	    if (target == null) throw new IllegalStateException("Bindings already cleared.");
	    this.target = null;

	    target.emailLayout = null;
	    target.email = null;
	    target.passwordLayout = null;
	    target.password = null;
	    target.passwordConfirmLayout = null;
	    target.passwordConfirm = null;
	    target.spinnerView = null;
	    target.signUpFooterView = null;
	    target.passwordValidView = null;
	  }
}
