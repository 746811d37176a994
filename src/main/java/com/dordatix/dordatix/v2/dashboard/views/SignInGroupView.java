/*
 * A sign-in form that checks email and password input, starts sign-in through an injected
 * interactor and, as that interactor's presenter, reacts to the result. initialize must run first:
 * it injects the interactor and storage manager from the login scope, binds the widgets, then
 * wires the button, the two text watchers and the forgot-password link. A valid submit sets
 * signingIn, fades in the spinner and calls signIn with this view as the callback. Each result
 * callback posts its work to the main queue. On success it navigates; otherwise it resets
 * signingIn, fades out the spinner and shows a snackbar.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.google.android.material.snackbar.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dordatix.base.request.api.interactors.SignInPresenter;
import com.dordatix.base.request.api.interactors.SignInteractor;
import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.libraries.base_gui.views.FontEditText;
import com.dordatix.libraries.base_gui.widgets.NAGenericViewHelper;
import com.dordatix.libraries.base_gui.widgets.views.NAGLinearLayout;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.v2.components.WSComponentMgr;

public class SignInGroupView extends NAGLinearLayout implements SignInPresenter {

    /**
     * Both fields are filled by the members injector during initialize and stay null before it
     * runs.
     */
    SignInteractor interactor;
    StorageManager storageManager;
    @Bind(R.id.sign_in_input_email_til) TextInputLayout emailLayout;
    @Bind(R.id.sign_in_input_email) FontEditText email;
    @Bind(R.id.sign_in_input_password_til) TextInputLayout passwordLayout;
    @Bind(R.id.sign_in_input_password) FontEditText password;
    @Bind(R.id.sign_in_button_sign_in) Button validateButton;
    @Bind(R.id.sign_in_button_forgot_password) StationFontTextView forgotPassword;
    @Bind(R.id.sign_in_progress_bar) View spinnerView;
    /**
     * Anchor for the snackbars; initialize sets it to this view.
     */
    View rootView;

    /**
     * True from a valid submit until a failure or error callback runs; the success callback leaves
     * it set.
     */
    public boolean signingIn = false;

    /**
     * Outcome of getFormStatus, which checks the email first and then the password.
     */
    private enum FormStatus {
        EMPTY_EMAIL, WRONG_EMAIL, EMPTY_PASSWORD, OK
    }

    public SignInGroupView(Context context) {
        super(context);
    }

    public SignInGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignInGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SignInGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void initialize() {
        rootView = this;
        ((WSComponentMgr) WSApplication.getInstance().getComponentMgr()).getLoginScope().inject(this);
        // Binds the annotated widget fields through the view binder; every listener below
        // dereferences them, so this call must come first.
        ButterKnife.bind(this);

        validateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first empty field gets an error: with both fields empty the result is
                // EMPTY_EMAIL, and the password layout is left unchanged.
                FormStatus formStatus = getFormStatus();
                switch (formStatus) {
                    case EMPTY_EMAIL:
                        emailLayout.setError(NAGenericViewHelper.getString(2131231050));
                        break;
                    case EMPTY_PASSWORD:
                        passwordLayout.setError(NAGenericViewHelper.getString(2131231297));
                        break;
                    case OK:
                        signingIn = true;

                        viewHelper.hideKeyboard();
                        // Setting alpha 0 before animating to 1 over 100 ms makes the spinner fade
                        // in instead of appearing at once.
                        spinnerView.setAlpha(0);
                        spinnerView.setVisibility(View.VISIBLE);
                        spinnerView.animate()
                                .alpha(1)
                                .setDuration(100)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        spinnerView.setAlpha(1);
                                        spinnerView.setVisibility(View.VISIBLE);
                                    }
                                });

                        // The raw text is passed untrimmed, so input made only of spaces passes
                        // the emptiness check and is sent as typed; the outcome comes back through
                        // the four callbacks below.
                        interactor.signIn(email.getText().toString(), password.getText().toString(), SignInGroupView.this);
                        break;
                }
            }
        });

        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the error as soon as the field is emptied, and any non-empty input sets an
                // empty error, which replaces the message placed by the submit check.
                if (s.toString().isEmpty()) {
                    emailLayout.setError(NAGenericViewHelper.getString(2131231050));
                } else {
                    emailLayout.setError("");
                }
            }
        });

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the email watcher, applied to the password layout.
                if (s.toString().isEmpty()) {
                    passwordLayout.setError(NAGenericViewHelper.getString(2131231297));
                } else {
                    passwordLayout.setError("");
                }
            }
        });

        forgotPassword.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openForgotPasswordPage();
            }
        });
    }

    @Override
    public final void onSignInSuccess() {
        // Posting to the main queue keeps navigation and storage work on the main thread,
        // whichever thread the interactor calls back on.
        Dispatch.mainQueue.post(new Runnable() {
            public void run() {
                NABaseApp.getNavigator().onSignedIn(viewHelper.context);
                // Remove Demo Mode if the user signs in
                storageManager.getSharedStorage().remove("is_weathermap_demo_mode");
            }
        });
    }

    @Override
    public final void onSignInFailure() {
        Dispatch.mainQueue.post(new Runnable() {
            public void run() {
                // Clearing the flag and fading out the spinner return the form to its idle state
                // so the user can submit again.
                signingIn = false;

                // Fades out over 100 ms; the end listener then sets GONE, so the hidden spinner no
                // longer takes up layout space.
                spinnerView.animate()
                        .alpha(0)
                        .setDuration(100)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                spinnerView.setAlpha(0);
                                spinnerView.setVisibility(View.GONE);
                            }
                        });
                // Failure, connection error and server error differ only in the string resource
                // shown in this snackbar.
                Snackbar.make(rootView, NAGenericViewHelper.getString(2131230881), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public final void onSignInConnectionError() {
        Dispatch.mainQueue.post(new Runnable() {
            public void run() {
                // Same reset as onSignInFailure, with a different message.
                signingIn = false;

                spinnerView.animate()
                        .alpha(0)
                        .setDuration(100)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                spinnerView.setAlpha(0);
                                spinnerView.setVisibility(View.GONE);
                            }
                        });
                Snackbar.make(rootView, NAGenericViewHelper.getString(2131231015), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public final void onSignInServerError() {
        Dispatch.mainQueue.post(new Runnable() {
            public void run() {
                // Same reset as onSignInFailure, with a different message.
                signingIn = false;

                spinnerView.animate()
                        .alpha(0)
                        .setDuration(100)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                spinnerView.setAlpha(0);
                                spinnerView.setVisibility(View.GONE);
                            }
                        });
                Snackbar.make(rootView, NAGenericViewHelper.getString(2131231002), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks only for empty text, email before password, so any non-empty pair such as "a" and "b"
     * yields OK.
     */
    private FormStatus getFormStatus() {
        if (email.getText().toString().isEmpty()) {
            return FormStatus.EMPTY_EMAIL;
        } else if (password.getText().toString().isEmpty()) {
            return FormStatus.EMPTY_PASSWORD;
        } else {
            return FormStatus.OK;
        }
    }

    public final void openForgotPasswordPage() {
        // Opens the forgot-password URL from the resource controller with a view intent, so
        // whichever app handles that intent shows the page outside this view.
        String url = NABaseApp.getResourceCtrl().getForgotPasswordUrl();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        viewHelper.context.startActivity(i);
    }
}
