/*
 * A single sign form screen. It inflates a layout with a form frame and a loading overlay, and on
 * attach puts either a sign-in or a sign-up form into the frame, chosen by tab. The view listens
 * to that form and sends every form event to the SignInPresenter it was bound with, while SignView
 * calls are routed to whichever form exists. bind must run before attach because
 * onAttachedToWindow reads tab and viewFactory, and listener must be a SignActivity before
 * cancelSignIn or openUrl run.
 */
package com.dordatix.base.kit.intent.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.navigation2.SignInAnalyticsRunnable;
import app.navigation2.SignInPresenter;
import app.di.DialogReasons;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.dordatix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SingleTabSignView extends ConstraintLayout implements
        SignView,
        SignInView.Listener,
        SignUpView.Listener {

    public SignPresenterHandle presenter;
    // 0 = sign-in form, 1 = sign-up form
    public int tab;
    public SignViewFactory viewFactory;
    /**
     * Only the form matching tab is created; the other stays null, so calls aimed at it are
     * skipped.
     */
    public SignInView signInView;
    public SignUpView signUpView;
    /**
     * The context given to the constructor, used for the form views, the keyboard service and the
     * dialogs.
     */
    public Context context;

    public SignViewListener listener;
    public View loadingView;

    public SingleTabSignView(Context context) {
        super(context);
        init(context);
    }

    public SingleTabSignView(Context context,
                             AttributeSet attrs) {
        super(context,
                attrs);
        init(context);
    }

    public SingleTabSignView(Context context,
                             AttributeSet attrs,
                             int defStyleAttr) {
        super(context,
                attrs,
                defStyleAttr);
        init(context);
    }

    @Override
    public void bind(SignViewFactory viewFactory,
                     SignPresenterHandle presenter,
                     int tab) {
        // Only stores values; nothing is built until onAttachedToWindow, so a later bind affects
        // the next attach.
        this.presenter = presenter;
        this.tab = tab;
        this.viewFactory = viewFactory;
    }

    @Override
    public void resetSignUpForm() {
        if (signUpView != null) {
            signUpView.resetState();
        }
    }

    @Override
    public void setPasswordError(String error) {
        // Errors go to the form matching tab; a tab other than 0 or 1, or a form not yet created,
        // drops the call.
        if (tab == 0 && signInView != null) {
            signInView.setPasswordError(error);
        } else if (tab == 1 && signUpView != null) {
            signUpView.setPasswordError(error);
        }
    }

    @Override
    public void setEmailError(String error) {
        if (tab == 0 && signInView != null) {
            signInView.setEmailError(error);
        } else if (tab == 1 && signUpView != null) {
            signUpView.setEmailError(error);
        }
    }

    @Override
    public void setConfirmationPasswordError(String error) {
        // Tab is not checked here; the call needs only a created sign-up form.
        if (signUpView != null) {
            signUpView.setConfirmationPasswordError(error);
        }
    }

    @Override
    public void setConsents(ArrayList consentOptions) {
        if (signUpView != null) {
            signUpView.setConsents(consentOptions);
        }
    }

    @Override
    public void setConsentStates(int tosIndex,
                                 boolean[] consentsStates,
                                 Set<String> loadedCountryCodes) {
        if (signUpView != null) {
            signUpView.updatePasswordStrength(tosIndex,
                    consentsStates,
                    loadedCountryCodes);
        }
    }

    @Override
    public void cancelSignIn() {
        // Finishes the hosting activity with RESULT_OK, and throws ClassCastException if listener
        // is not a SignActivity.
        SignActivity standaloneSignInActivity = (SignActivity) listener;
        standaloneSignInActivity.setResult(Activity.RESULT_OK);
        standaloneSignInActivity.finish();
    }

    @Override
    public void clearErrors() {
        // A valid email: the sign-up form's Next button comes back (setEmailError disabled it).
        if (tab == 0 && signInView != null) {
            signInView.clearFields();
        } else if (tab == 1 && signUpView != null) {
            signUpView.enableNextButton();
        }
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            // When showing, the keyboard is hidden first, then the overlay is made visible at
            // alpha 0 and faded to 1.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }

            loadingView.setVisibility(VISIBLE);
            loadingView.setAlpha(0f);
            // Clearing the listener stops a HideOnAnimationEndListener left by an earlier fade-out
            // from firing at the end of this fade-in, because the view's animator keeps its
            // listener between animations.
            loadingView.animate()
                    .alpha(1f)
                    .setListener(null);
        } else {
            // When hiding, the overlay fades to 0 and stays VISIBLE during the fade; the listener
            // sets it to GONE when the animation ends.
            loadingView.animate()
                    .alpha(0f)
                    .setListener(new HideOnAnimationEndListener(this));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Form views are created anew on every attach; with a tab other than 0 or 1 the frame
        // stays empty.
        FrameLayout formView = findViewById(R.id.standalone_frame);
        if (tab == 0) {
            signInView = viewFactory.createSignInView(context);
            signInView.setListener(this);
            formView.addView((View) signInView);
        } else if (tab == 1) {
            signUpView = viewFactory.createSignUpView(context);
            signUpView.setListener(this);
            formView.addView((View) signUpView);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FrameLayout formView = findViewById(R.id.standalone_frame);
        // Removes the form from the frame, but signInView or signUpView still refer to it until
        // the next attach replaces them.
        formView.removeAllViewsInLayout();
    }

    @Override
    public void submitCurrentTab() {
        // On tab 0 this enables the sign-in submit; on tab 1 it clears the sign-up fields.
        if (tab == 0 && signInView != null) {
            signInView.enableSubmit();
        } else if (tab == 1 && signUpView != null) {
            signUpView.clearFields();
        }
    }

    @Override
    public boolean isFormValid() {
        if (tab == 0 && signInView != null) {
            // The sign-in form always reports false; on tab 1 the result is whatever
            // signUpView.goBack returns.
            return false;
        } else if (tab == 1 && signUpView != null) {
            return signUpView.goBack();
        }
        return false;
    }

    @Override
    public void setListener(SignViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSignIn(String email,
                         String password) {
        SignInPresenter signInPresenter = (SignInPresenter) presenter;
        signInPresenter.signIn(email,
                password,
                new SignInAnalyticsRunnable());
    }

    @Override
    public void onForgotPassword(String password) {
        // Both forms report through this callback, so tab picks the check: whether a password is
        // present on sign-in, its strength on sign-up.
        if (tab == 0) {
            ((SignInPresenter) presenter).validatePasswordPresent(password);
        } else {
            ((SignInPresenter) presenter).checkPasswordStrength(password);
        }
    }

    @Override
    public void onCancel() {
        SignInPresenter signInPresenter = (SignInPresenter) presenter;
        SignView signView = signInPresenter.view;
        if (signView != null) {
            // Opens the forgotten-password URL through the presenter's view, which may be another
            // SignView; nothing happens if the presenter has none.
            signView.openUrl(Uri.parse(signInPresenter.context.getString(R.string.KIT__FORGOTTEN_PWD_URL)));
        }
    }

    @Override
    public void onEmailNext(String email) {
        ((SignInPresenter) presenter).loadConsentOptions(email);
    }

    @Override
    public void onPasswordNext(String email,
                               String password) {
        ((SignInPresenter) presenter).validatePasswordMatch(email,
                password,
                true);
    }

    @Override
    public void onSignUp(String email) {
        ((SignInPresenter) presenter).validateEmail(email);
    }

    @Override
    public void onCreateAccount(String accountEmail,
                         String password,
                         String confirmationPassword,
                         List<ConsentItem> consents,
                         Locale userLocale,
                         String formattedPhoneNumber) {
        ((SignInPresenter) presenter).signUp(accountEmail,
                password,
                confirmationPassword,
                consents,
                userLocale,
                formattedPhoneNumber);
    }

    @Override
    public void submitSignUp() {
        if (signUpView != null) {
            // Shakes the sign-up form's consents; without a sign-up form the call does nothing.
            signUpView.shakeConsents();
        }
    }

    @Override
    public void showSessionEnded(DialogReasons.DialogReason reason) {
        // The dialog gets ClearLogoutReasonAction so the stored logout reason can be cleared
        // through this view's presenter.
        DialogHelper.showReasonDialog(
                context,
                reason,
                new ClearLogoutReasonAction(this)
        );
    }

    @Override
    public void showError(FormattedError error) {
        // Dialog actions go to SingleTabErrorActionHandler, which dispatches them through the
        // presenter's signUpPolicy.
        DialogHelper.showErrorDialog(context, error, new SingleTabErrorActionHandler(this));
    }

    @Override
    public void openUrl(Uri uri) {
        // Starts an ACTION_VIEW intent from the hosting SignActivity, so listener must be set to
        // one.
        SignActivity view = (SignActivity) listener;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        view.startActivity(intent);
    }

    private void setProgressColor(Context context) {
        int[] attrsArray = {
                R.attr.kit_sign_main_color
        };
        // With a null AttributeSet this reads the attribute from the context's theme and falls
        // back to colorAccent when it is unset; the array is recycled after use.
        TypedArray ta = context.obtainStyledAttributes(null, attrsArray);
        int color = ta.getColor(0,
                getResources().getColor(R.color.colorAccent));
        ProgressBar pb = findViewById(R.id.sign_progress_bar);
        pb.getIndeterminateDrawable().setColorFilter(color,
                PorterDuff.Mode.SRC_IN);
        ta.recycle();
    }

    private void init(Context context) {
        // Inflates into this view, so the findViewById calls below and in the other methods depend
        // on this running first in every constructor.
        LayoutInflater.from(context)
                .inflate(R.layout.view_sign_standalone,
                        this);
        this.context = context;
        setProgressColor(context);

        loadingView = findViewById(R.id.view_login_loading);

    }
}
