/*
 * Finds SignInGroupView's child views inside a source view by resource id, assigns each one to its
 * matching field, and nulls all of those fields again on unbind.
 */
package com.dordatix.dordatix.signinup.signin;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.libraries.base_gui.views.FontEditText;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public class SignInGroupView_ViewBinding implements Unbinder {
  private SignInGroupView target;

  public SignInGroupView_ViewBinding(SignInGroupView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has the wrong type, so no field is silently left null.
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.groupview_signin_password_layout, "field 'emailLayout'", TextInputLayout.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.groupview_signin_password, "field 'email'", FontEditText.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.groupview_signin_switch_client, "field 'passwordLayout'", TextInputLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.groupview_signin_switch_label, "field 'password'", FontEditText.class);
    target.validateButton = Utils.findRequiredViewAsType(source, R.id.groupview_signin_button, "field 'validateButton'", Button.class);
    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.groupview_signin_forgot, "field 'forgotPassword'", StationFontTextView.class);
    // No type check is needed here because the spinner is used only as a plain View.
    target.spinnerView = Utils.findRequiredView(source, R.id.groupview_signin_spinner, "field 'spinnerView'");
  }

  @Override
  public void unbind() {
    SignInGroupView target = this.target;
    // Unbinding works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so this binding no longer
    // holds the view.
    this.target = null;

    target.emailLayout = null;
    target.email = null;
    target.passwordLayout = null;
    target.password = null;
    target.validateButton = null;
    target.forgotPassword = null;
    target.spinnerView = null;
  }
}
