/*
 * A sign-up form built on a LinearLayout: email, password and confirmation fields, a footer that
 * starts sign-up, and a spinner overlay. setUpViews injects the interactor, binds the views and
 * attaches listeners that check each field again as it is typed. The footer's sign-up action runs
 * a full check and, when it passes, shows the spinner and calls the interactor's signUp with this
 * view as the presenter. The interactor reports back through the presenter callbacks, which show a
 * Snackbar and hide the spinner, or hand over to the navigator after sign-in.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import com.google.android.material.snackbar.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dordatix.base.request.api.interactors.SignInPresenter;
import com.dordatix.base.request.api.interactors.SignInteractor;
import com.dordatix.base.request.api.interactors.SignUpPresenter;
import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.libraries.base_gui.views.FontEditText;
import com.dordatix.libraries.base_gui.widgets.NAGenericViewHelper;
import com.dordatix.libraries.base_gui.widgets.views.NAGLinearLayout;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.common.helpers.AuthorisationActionsHelper;
import com.dordatix.dordatix.v2.components.WSComponentMgr;

public class SignUpGroupView extends NAGLinearLayout implements SignInPresenter, SignUpPresenter {

    /**
     * ButterKnife.bind in setUpViews fills these fields, and they stay null until then; every
     * listener and callback below reads them.
     */
    @Bind(R.id.sign_in_email_layout) TextInputLayout emailLayout;
    @Bind(R.id.sign_in_email) FontEditText email;
    @Bind(R.id.sign_in_password_layout) TextInputLayout passwordLayout;
    @Bind(R.id.sign_in_password) FontEditText password;
    @Bind(R.id.sign_up_password_confirm_layout) TextInputLayout passwordConfirmLayout;
    @Bind(R.id.sign_up_password_confirm) FontEditText passwordConfirm;
    @Bind(R.id.sign_up_footer) SignUpFooterView signUpFooterView;
    @Bind(R.id.spinner_view) View spinnerView;

    /**
     * Set by injection through the login scope in setUpViews; signIn and the sign-up action both
     * dereference it, so they need setUpViews to have run first.
     */
    SignInteractor interactor;

    /**
     * True from the moment a valid sign-up request is sent until hideSpinner runs; nothing in this
     * class reads it.
     */
    public boolean busy = false;

    public SignUpGroupView(final Context context) {
        super(context);
    }

    public SignUpGroupView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SignUpGroupView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SignUpGroupView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The order matters: injection supplies interactor, binding fills the view fields, and only
     * then can the listeners be attached, because they dereference those fields. Any exception
     * along the way is logged and swallowed, which can leave the view with only some of its
     * listeners attached.
     */
    @Override
    public final void setUpViews() {
        try {
            ((WSComponentMgr) WSApplication.getInstance().getComponentMgr()).getLoginScope().inject(this);

            new StringBuilder("view:").append((Object) findViewById(R.id.sign_in_email_layout));
            ButterKnife.bind(this);

            //Listen for email field
            email.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                }

                @Override
                public void afterTextChanged(final Editable καιρος) {
                    // Only emptiness is checked while typing, and any text at all clears the
                    // error; the address format is checked only when sign-up is pressed.
                    if (καιρος.toString().isEmpty()) {
                        emailLayout.setError(NAGenericViewHelper.getString(R.string.common_enterAddress));
                    } else {
                        emailLayout.setError("");
                    }
                }
            });

            //Listen for password field
            password.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                }

                @Override
                public void afterTextChanged(final Editable καιρος) {
                    // An empty password shows the enter-password hint. Otherwise checkLogin runs
                    // with the password passed as its own confirmation, so the confirmation field
                    // plays no part in this result.
                    if (καιρος.toString().isEmpty()) {
                        passwordLayout.setError(NAGenericViewHelper.getString(R.string.common_enterPassword));
                    } else {

                        //Let's check if the password is well formatted
                        switch (AuthorisationActionsHelper.checkLogin(
                                email.getText().toString(),
                                password.getText().toString(),
                                password.getText().toString())) {
                            // Results without a case here, such as eWRONG_CONFIRMATION_PWD, leave
                            // the password error as it was, because this switch has no default.
                            case eOK:
                            // An invalid address is not a password problem, so it is handled like
                            // eOK. setLayoutError also clears the email and confirmation errors,
                            // so typing a password removes an email error shown earlier.
                            case eINVALID_MAIL:
                                setLayoutError(passwordLayout, ".");
                                setLayoutError(passwordLayout, "");
                                break;
                            case eTOO_SHORT:
                                setLayoutError(passwordLayout, NAGenericViewHelper.getString(R.string.common_notEnoughCharacters));
                                break;
                            case eLOGIN_IN_PASSWORD:
                                setLayoutError(passwordLayout, NAGenericViewHelper.getString(R.string.common_loginInPassword));
                                break;
                            case eLOW_PWD_COMPLEXITY:
                                // The message is HTML, so it goes through Html.fromHtml and the
                                // Spanned setter.
                                setLayoutSpannedError(passwordLayout, Html.fromHtml(NAGenericViewHelper.getString(R.string.common_lowComplexityPassword)));
                                break;
                        }
                    }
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
                public void afterTextChanged(final Editable καιρος) {
                    final String enteredPassword = καιρος.toString();
                    // The password is read on each change to the confirmation, so editing the
                    // password later does not check the confirmation again until the confirmation
                    // itself changes.
                    final String originalPassword = password.getText().toString();

                    // The confirmation is valid while it is a prefix of the password
                    final boolean invalid = (enteredPassword.length() > originalPassword.length())
                            || (!enteredPassword.equals(originalPassword.substring(0, enteredPassword.length())));
                    // With password "abc12": the confirmation "abc" passes because it equals
                    // substring(0, 3); "abd" fails the equality; "abc123" fails on length, and
                    // that short-circuit keeps substring from going past the end. An empty
                    // confirmation passes.
                    if (invalid) {
                        setLayoutError(passwordConfirmLayout, getContext().getResources().getString(R.string.common_passwordsDifferent));
                    } else {
                        setLayoutError(passwordConfirmLayout, "");
                    }
                }
            });

            // This action is the only path here that sends a sign-up request. checkLogin sees the
            // real confirmation this time, and each failing result shows its message and calls
            // hideSpinner, which also clears busy.
            signUpFooterView.setListener(new SignUpFooterView.Listener() {
                @Override
                public final void onSignUp() {

                    //Let's check if the password is well formatted
                    switch (AuthorisationActionsHelper.checkLogin(email.getText().toString(),
                            password.getText().toString(),
                            passwordConfirm.getText().toString())) {
                        case eINVALID_MAIL:
                            setLayoutError(emailLayout, getContext().getResources().getString(R.string.signIn_invalidAddress));
                            hideSpinner();
                            break;
                        case eTOO_SHORT:
                            setLayoutError(passwordLayout, NAGenericViewHelper.getString(R.string.common_notEnoughCharacters));
                            hideSpinner();
                            break;
                        case eLOW_PWD_COMPLEXITY:
                            setLayoutSpannedError(passwordLayout, Html.fromHtml(NAGenericViewHelper.getString(R.string.common_lowComplexityPassword)));
                            hideSpinner();
                            break;
                        case eWRONG_CONFIRMATION_PWD:
                            setLayoutError(passwordConfirmLayout, getContext().getResources().getString(R.string.common_passwordsDifferent));
                            hideSpinner();
                            break;
                        // Hides the keyboard, marks the view busy, then fades the spinner in from
                        // alpha 0 over 300 ms; the request below is sent at once, not after the
                        // fade.
                        case eOK:
                            viewHelper.hideKeyboard();
                            busy = true;
                            spinnerView.setAlpha(0f);
                            spinnerView.setVisibility(View.VISIBLE);
                            spinnerView.animate().alpha(1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(final Animator animation) {
                                    super.onAnimationEnd(animation);
                                    spinnerView.setAlpha(1f);
                                    spinnerView.setVisibility(View.VISIBLE);
                                }
                            });
                            // Consent counts as given when the footer has no partnerConsent at
                            // all, or when it is accepted.
                            interactor.signUp(email.getText().toString(),
                                    password.getText().toString(),
                                    (signUpFooterView.partnerConsent == null) || signUpFooterView.partnerConsent.isAccepted(),
                                    SignUpGroupView.this);
                            break;
                        // Any other result ends up here, including eLOGIN_IN_PASSWORD, which has
                        // no case of its own in this switch, so every unmatched result shows the
                        // login-in-password message.
                        default:
                            setLayoutError(passwordLayout, NAGenericViewHelper.getString(R.string.common_loginInPassword));
                            hideSpinner();
                            break;
                    }
                }
            });

        } catch (final Exception exxx) {
            Log.error(exxx);
        }
    }

    /**
     * Clears the email and confirmation errors before setting the given one, so only one of them
     * shows at a time. The password error is not cleared unless it is the target, and a null
     * layout just clears the other two.
     */
    private void setLayoutError(final TextInputLayout layout, final String error) {
        emailLayout.setError("");
        passwordConfirmLayout.setError("");
        if (layout != null) {
            layout.setError(error);
        }
    }

    /**
     * Like setLayoutError, but also clears the password error and takes styled text; layout is
     * dereferenced without a null check, so it must be non-null.
     */
    private void setLayoutSpannedError(final TextInputLayout layout, final Spanned error) {
        emailLayout.setError("");
        passwordLayout.setError("");
        passwordConfirmLayout.setError("");
        layout.setError(error);
    }

    @Override
    public final void signIn() {
        // Sends the current email and password to the interactor, with this view as the presenter
        // that receives the outcome.
        interactor.signIn(email.getText().toString(), password.getText().toString(), this);
    }

    /**
     * Goes first through Dispatch.mainQueue and then queues the UI work with View.post, so the
     * Snackbar and the spinner fade run on the view's UI thread after the work already queued
     * there.
     */
    @Override
    public final void showNetworkError() {
        Dispatch.mainQueue.execute(new Runnable() {
                    @Override
                    public void run() {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                Snackbar.make(SignUpGroupView.this, NAGenericViewHelper.getString(R.string.noNetwork_errorMessage), Snackbar.LENGTH_SHORT).show();
                                hideSpinner();
                            }
                        });
                    }
                }
        );
    }

    /**
     * Same two-step path as showNetworkError, with the request-failed message that
     * showTimeoutError also uses.
     */
    @Override
    public final void showServerError() {
        Dispatch.mainQueue.execute(new Runnable() {
                    @Override
                    public void run() {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                Snackbar.make(SignUpGroupView.this, NAGenericViewHelper.getString(R.string.common_requestFailed), Snackbar.LENGTH_SHORT).show();
                                hideSpinner();
                            }
                        });
                    }
                }
        );
    }

    /**
     * Has no post step: it runs directly in the main-queue task and hides the spinner before the
     * Snackbar appears, the same as showInvalidCredentials, showTimeoutError and showOfflineError.
     */
    @Override
    public final void showConnectionError() {
        Dispatch.mainQueue.execute(new Runnable() {
            @Override
            public void run() {
                hideSpinner();
                Snackbar.make(SignUpGroupView.this, NAGenericViewHelper.getString(R.string.disconnected_errorMessage), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same two-step path as showNetworkError, with the generic error message.
     */
    @Override
    public final void showUnknownError() {
        Dispatch.mainQueue.execute(new Runnable() {
                    @Override
                    public void run() {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                Snackbar.make(SignUpGroupView.this, NAGenericViewHelper.getString(R.string.errorOccur), Snackbar.LENGTH_SHORT).show();
                                hideSpinner();
                            }
                        });
                    }
                }
        );
    }

    /**
     * Moves on through the app navigator using the helper's context; the spinner is not hidden
     * here and busy stays set.
     */
    @Override
    public final void onSignInSuccess() {
        Dispatch.mainQueue.execute(new Runnable() {
                    @Override
                    public void run() {
                        NABaseApp.getNavigator().onSignedIn(viewHelper.context);
                    }
                }
        );
    }

    @Override
    public final void showInvalidCredentials() {
        Dispatch.mainQueue.execute(new Runnable() {
            @Override
            public void run() {
                hideSpinner();
                Snackbar.make(SignUpGroupView.this, NAGenericViewHelper.getString(R.string.badPassword_errorMessage), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public final void showTimeoutError() {
        Dispatch.mainQueue.execute(new Runnable() {

            @Override
            public void run() {
                hideSpinner();
                Snackbar.make(SignUpGroupView.this, NAGenericViewHelper.getString(R.string.common_requestFailed), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the same disconnected message as showConnectionError.
     */
    @Override
    public final void showOfflineError() {
        Dispatch.mainQueue.execute(new Runnable() {
            @Override
            public void run() {
                hideSpinner();
                Snackbar.make(SignUpGroupView.this, NAGenericViewHelper.getString(R.string.disconnected_errorMessage), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * busy is cleared at once, not when the fade ends; the spinner becomes GONE only after the 300
     * ms fade. Calling this when the spinner is already hidden just fades from 0 to 0 and leaves
     * it GONE.
     */
    final void hideSpinner() {
        spinnerView.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                spinnerView.setAlpha(0f);
                spinnerView.setVisibility(View.GONE);
            }
        });
        busy = false;
    }
}
