/*
 * Sign-up form view. ButterKnife binds the email, password and confirmation fields, text watchers
 * give live feedback as each field changes, and the footer's sign-up action checks all three
 * before asking the injected SignInteractor to register. The view is its own SignUpPresenter and
 * SignInPresenter. When sign-up succeeds it signs in at once with the same credentials, and when
 * that sign-in succeeds it tells its Listener. Each error callback switches to the main thread,
 * shows a Snackbar and fades the spinner out. The signingIn flag is raised when a request starts
 * and cleared by hideSpinner.
 */
package com.dordatix.dordatix.signinup.signup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.legacy.base.request.api.interactors.SignInPresenter;
import com.dordatix.legacy.base.request.api.interactors.SignInteractor;
import com.dordatix.legacy.base.request.api.interactors.SignUpPresenter;
import com.dordatix.libraries.base_gui.views.FontEditText;
import com.dordatix.library.utils.UtilsKeyboard;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.controllers.WSSnackbarHelper;
import com.dordatix.dordatix.nslibrary.common.helpers.AuthorisationActionsHelper;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.views.PasswordValidView;
import com.dordatix.dordatix.v2.dashboard.views.SignUpFooterView;

/**
 * View that groups email + password + password confirm fields and signup action button
 */
public class SignUpGroupView extends LinearLayout implements SignInPresenter, SignUpPresenter {

    /**
     * Gets the final success after sign-up and the automatic sign-in. It must be set through
     * setListener before a sign-in can finish, because onSignInSucceed calls it with no null
     * check.
     */
    private Listener listener;

    public interface Listener {
        void onSucceed();
    }
    /**
     * Filled by the login-scope component in onFinishInflate. The same instance sends the sign-up
     * request and then the follow-up sign-in.
     */
    @Inject protected SignInteractor signInteractor;

    @BindView(R.id.email)
    protected FontEditText email;

    @BindView(R.id.password)
    protected FontEditText password;

    @BindView(R.id.passwordConfirm_wrapper)
    protected TextInputLayout passwordConfirmLayout;

    @BindView(R.id.password_wrapper)
    protected TextInputLayout passwordLayout;

    @BindView(R.id.passwordConfirm)
    protected FontEditText passwordConfirm;

    @BindView(R.id.email_wrapper)
    protected TextInputLayout emailLayout;

    @BindView(R.id.spinner)
    protected View spinnerView;
    @BindView(R.id.signUpFooterView)
    protected SignUpFooterView signUpFooterView;
    @BindView(R.id.pwdValidView)
    protected PasswordValidView passwordValidView;

    /**
     * Set to true when a valid sign-up request starts, and back to false whenever hideSpinner
     * runs.
     */
    boolean signingIn = false;

    public SignUpGroupView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SignUpGroupView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Attaches the layout to parent and then finds the view by id, so the layout must contain a
     * SignUpGroupView with the id signUpGroupView. If parent already holds one, findViewById
     * returns the first match it finds.
     */
    public static SignUpGroupView inflate(final ViewGroup parent) {
        LayoutInflater.from(parent.getContext()).inflate(R.layout.sign_up_group_view, parent, true);
        return (SignUpGroupView) parent.findViewById(R.id.signUpGroupView);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Any exception during injection, binding or listener setup is logged and swallowed, and
        // the view is then left without its watchers and sign-up action.
        try {

            ((WSComponentMgr) WSApplication.getApp().components()).getLoginScope().inject(this);

            new StringBuilder("view:").append((Object) findViewById(R.id.email_wrapper));
            // Binding has to come before any bound field below is used, since each field is null
            // until then.
            ButterKnife.bind(this);
            passwordValidView.setColorOk(ContextCompat.getColor(getContext(), R.color.dordatixGreen));
            email.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

                }

                @Override
                public void afterTextChanged(final Editable s) {
                    // Empty text shows the empty-mail error and any text clears it. The email
                    // format is only checked on submit.
                    if (s.toString().isEmpty()) {
                        emailLayout.setError(getContext().getString(R.string.common_mail_empty_error));
                    } else {
                        emailLayout.setError("");
                    }
                }
            });

            password.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

                }

                @Override
                public void afterTextChanged(final Editable s) {
                    // An empty password skips the checks and only refreshes the strength indicator
                    // at the end.
                    if (!s.toString().isEmpty()) {
                        // The password is passed in the confirmation slot as well, so this live
                        // check leaves the confirmation field out.
                        switch (AuthorisationActionsHelper.checkLogin(email.getText().toString(), password.getText().toString(), password.getText().toString())) {
                            case eOK:
                            case eINVALID_MAIL:  // Do not check for invalid e-mail
                                // Passing a null layout to showError only clears the email and
                                // confirmation errors.
                                showError(null, "");
                                break;
                            case eTOO_SHORT:
                                // Returns right after validate, skipping the shared validate call
                                // at the end so it does not run twice.
                                passwordValidView.validate(s.toString());
                                return;
                            // A confirmation mismatch falls through to the final validate call.
                            case eWRONG_CONFIRMATION_PWD:
                                break;
                            case eLOW_PWD_COMPLEXITY:
                                passwordValidView.validate(s.toString());
                                return;
                            // The same message goes to the indicator through setError, and
                            // validate is skipped.
                            case eLOGIN_IN_PASSWORD:
                                final String errorStr = getContext().getResources().getString(R.string.login_in_pwd_error);
                                showError(null, errorStr);
                                passwordValidView.setError(errorStr);
                                return;
                        }
                    }
                    passwordValidView.validate(s.toString());
                }
            });

            passwordConfirm.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

                }

                @Override
                public void afterTextChanged(final Editable s) {
                    final String confirmPwd = s.toString();
                    final String pwd = password.getText().toString();
                    // The confirmation only has to be a prefix of the password while the user
                    // types. With password "abc123", "abc" passes. "abd" fails because
                    // substring(0,3) is "abc". "abc1234" fails on the length test, and that test
                    // also keeps substring from running past the end.
                    final boolean isWrongConf = confirmPwd.length() > pwd.length() || !confirmPwd.equals(pwd.substring(0, confirmPwd.length()));

                    if (isWrongConf) {
                        showError(passwordConfirmLayout, getContext().getResources().getString(R.string.error_wrong_pwd_confirm));
                    } else {
                        showError(passwordConfirmLayout, "");
                    }
                }
            });

            signUpFooterView.setListener(new SignUpFooterView.Listener() {
                @Override
                public void onSignUp() {
                    // On submit the check uses the real confirmation text, so all rules apply.
                    switch (AuthorisationActionsHelper.checkLogin(email.getText().toString(), password.getText().toString(), passwordConfirm.getText().toString())) {
                        case eTOO_SHORT:
                            passwordValidView.shake();
                            // Each rejected case calls hideSpinner, which also resets signingIn,
                            // even if the spinner was never shown.
                            hideSpinner();
                            break;
                        case eLOW_PWD_COMPLEXITY:
                            passwordValidView.shake();
                            hideSpinner();
                            break;
                        case eINVALID_MAIL:
                            showError(emailLayout, getContext().getResources().getString(R.string.error_invalid_mail));
                            hideSpinner();
                            break;
                        case eWRONG_CONFIRMATION_PWD:
                            showError(passwordConfirmLayout, getContext().getResources().getString(R.string.error_wrong_pwd_confirm));
                            hideSpinner();
                            break;
                        // Any result with no case of its own, such as eLOGIN_IN_PASSWORD, ends up
                        // here, although default comes before eOK in the source.
                        default:
                            final String errorStr = getContext().getResources().getString(R.string.login_in_pwd_error);
                            showError(null, errorStr);
                            passwordValidView.setError(errorStr);
                            hideSpinner();
                            break;
                        case eOK:
                            // The cast means this view must sit directly in an Activity context.
                            UtilsKeyboard.hideKeyboard((Activity) getContext());
                            final SignUpGroupView view = SignUpGroupView.this;
                            view.signingIn = true;
                            // The spinner starts fully transparent and visible, then fades in over
                            // 300 ms. The end listener sets the final alpha and visibility again.
                            view.spinnerView.setAlpha(0f);
                            view.spinnerView.setVisibility(VISIBLE);
                            view.spinnerView.animate()
                                    .alpha(1f)
                                    .setDuration(300)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(final Animator animation) {
                                            super.onAnimationEnd(animation);
                                            view.spinnerView.setAlpha(1f);
                                            view.spinnerView.setVisibility(VISIBLE);

                                        }
                                    });
                            // Privacy consent counts as accepted when the footer has no privacy
                            // consent view. Partner consent counts as accepted only when that view
                            // exists and is accepted. This view is the presenter for the result
                            // callbacks.
                            signInteractor.signUpAction(email.getText().toString(), password.getText().toString(),
                                    signUpFooterView.privacyConsent == null || signUpFooterView.privacyConsent.isAccepted(),
                                    signUpFooterView.partnerConsent != null && signUpFooterView.partnerConsent.isAccepted(),
                                    SignUpGroupView.this);
                            break;
                    }

                }
            });
        } catch (final Exception e) {
            Log.e(e);
        }
    }

    /**
     * Clears the email and confirmation errors first, so only one of them shows at a time. A null
     * layout just clears them. The password wrapper's error is left untouched.
     */
    final void showError(TextInputLayout layout, String value) {
        emailLayout.setError("");
        passwordConfirmLayout.setError("");
        if (layout != null) {
            layout.setError(value);
        }
    }

    @Override
    public void displaySignUpError() {
        // The result may arrive on another thread, so this moves to the main thread and then posts
        // again to the view's own queue before showing the Snackbar.
        Dispatch.mainThread.execute(new Runnable() {
            @Override
            public void run() {
                final View view = SignUpGroupView.this;
                final String message = getContext().getString(R.string.loggin_signup_error_title);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        Snackbar.make(view, (CharSequence)message, Snackbar.LENGTH_SHORT).show();
                        hideSpinner();
                    }
                });
            }
        });
    }

    @Override
    public void displaySignUpNoConnectionError() {
        Dispatch.mainThread.execute(new Runnable() {
            @Override
            public void run() {
                final View view = SignUpGroupView.this;
                final String message = getContext().getString(R.string.loggin_no_connection_error_title);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        Snackbar.make(view, (CharSequence)message, Snackbar.LENGTH_SHORT).show();
                        hideSpinner();
                    }
                });
            }
        });
    }

    /**
     * Sign-up and general server outages share the same handling.
     */
    @Override
    public void displaySignUpServerUnavailableError() {
        displayServerUnavailableError();
    }

    @Override
    public void displayServerUnavailableError() {
        Dispatch.mainThread.execute(new Runnable() {
            @Override
            public void run() {
                // Here the spinner is hidden before the helper's Snackbar is shown, not after as
                // in the posted variants above.
                hideSpinner();
                WSSnackbarHelper.makeServerUnavailable(SignUpGroupView.this).show();
            }
        });
    }

    @Override
    public void displaySignUpTooManyRetries() {
        Dispatch.mainThread.execute(new Runnable() {
            @Override
            public void run() {
                hideSpinner();
                Snackbar.make(SignUpGroupView.this, (CharSequence)getContext().getString(R.string.loggin_too_many_retries_error_title), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void displaySignUpMailExists() {
        Dispatch.mainThread.execute(new Runnable() {
            @Override
            public void run() {
                final View view = SignUpGroupView.this;
                final String message = getContext().getString(R.string.loggin_email_exists_error_title);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        Snackbar.make(view, (CharSequence)message, Snackbar.LENGTH_SHORT).show();
                        hideSpinner();
                    }
                });
            }
        });
    }

    /**
     * Reached after onSignUpSucceed starts the sign-in. Success is passed to the listener on the
     * main thread.
     */
    @Override
    public void onSignInSucceed() {
        Dispatch.mainThread.execute(new Runnable() {
            @Override
            public void run() {
                listener.onSucceed();
            }
        });
    }

    /**
     * Sign-in failures use their own messages, but like the sign-up errors they hide the spinner.
     */
    @Override
    public void displaySignInError() {
        Dispatch.mainThread.execute(new Runnable() {
            @Override
            public void run() {
                hideSpinner();
                Snackbar.make(SignUpGroupView.this, (CharSequence)getContext().getString(R.string.loggin_sign_error_title), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void displaySignInNoConnectionError() {
        Dispatch.mainThread.execute(new Runnable() {
            @Override
            public void run() {
                hideSpinner();
                Snackbar.make(SignUpGroupView.this, (CharSequence)getContext().getString(R.string.loggin_no_connection_error_title), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void displaySignInTooManyRetriesError() {
        Dispatch.mainThread.execute(new Runnable() {
            @Override
            public void run() {
                hideSpinner();
                Snackbar.make(SignUpGroupView.this, (CharSequence)getContext().getString(R.string.loggin_too_many_retries_error_title), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fades the spinner to transparent over 300 ms, then sets it to GONE when the animation ends.
     * Setting a new listener replaces the fade-in listener if that animation is still running.
     */
    final void hideSpinner() {
        spinnerView.animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        super.onAnimationEnd(animation);
                        spinnerView.setAlpha(0f);
                        spinnerView.setVisibility(GONE);
                    }
                });
        // Cleared at once, not when the fade ends.
        signingIn = false;
    }

    @Override
    public void onSignUpSucceed() {
        // After sign-up it signs in with the texts currently in the fields, so edits made during
        // the request would be sent.
        signInteractor.signInAction(email.getText().toString(), password.getText().toString(), this);
    }
}
