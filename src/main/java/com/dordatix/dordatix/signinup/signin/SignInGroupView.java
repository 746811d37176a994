/*
 * Implements the sign-in form as a view that is filled in once inflation finishes: it injects its
 * interactor and storage from the login scope, binds its child views, and wires the validate
 * button, the live empty-field errors and the forgot-password link. A valid click runs
 * getFormStatus, which checks the email field and then the password field. If neither is empty and
 * no attempt is running, the click sets signingIn, fades the spinner in and passes both texts to
 * the interactor, with this view as the presenter. The interactor answers through the
 * SignInPresenter callbacks, and each posts its work to the main thread. Success clears the
 * demo-mode flag and notifies the Listener, while every error callback resets signingIn, fades the
 * spinner out and shows a snackbar. setListener must be called before a success can arrive,
 * because the success callback dereferences the listener.
 */
package com.dordatix.dordatix.signinup.signin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.legacy.base.request.api.interactors.SignInPresenter;
import com.dordatix.legacy.base.request.api.interactors.SignInteractor;
import com.dordatix.libraries.base_gui.views.FontEditText;
import com.dordatix.library.utils.UtilsKeyboard;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.controllers.WSSnackbarHelper;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;
import com.dordatix.storage.StorageManager;

public class SignInGroupView extends LinearLayout implements SignInPresenter {
    /**
     * Assigned by the login-scope injection in onFinishInflate, so this and storageManager are
     * null until inflation completes.
     */
    @Inject
    protected SignInteractor interactor;
    @Inject
    protected StorageManager storageManager;

    @BindView(R.id.groupview_signin_password_layout)
    protected TextInputLayout emailLayout;
    @BindView(R.id.groupview_signin_password)
    protected FontEditText email;
    @BindView(R.id.groupview_signin_switch_client)
    protected TextInputLayout passwordLayout;
    @BindView(R.id.groupview_signin_switch_label)
    protected FontEditText password;
    @BindView(R.id.groupview_signin_button)
    protected Button validateButton;
    @BindView(R.id.groupview_signin_forgot)
    protected StationFontTextView forgotPassword;
    /**
     * Overlay shown while a request is in flight; its alpha is animated between 0 and 1 over 100
     * ms.
     */
    @BindView(R.id.groupview_signin_spinner)
    protected View spinnerView;

    private View rootView;
    /**
     * Set to true by a valid click and reset to false only by the error callbacks, so repeated
     * taps during a request start no second call; it stays true after a success.
     */
    boolean signingIn = false;
    private Listener listener;

    /**
     * With attachToRoot set to true, inflate returns the container itself rather than the new
     * view, so the view is looked up by its id inside the container instead.
     */
    public static SignInGroupView inflateInto(final ViewGroup container) {
        LayoutInflater.from(container.getContext()).inflate(R.layout.groupview_signin, container, true);
        return container.findViewById(R.id.groupview_signin);
    }

    public SignInGroupView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SignInGroupView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Kept as the anchor view for every snackbar shown by the callbacks.
        this.rootView = this;
        ((WSComponentMgr) WSApplication.getApp().components()).getLoginScope().inject(this);
        // Binding must come before the listener setup below, because that setup dereferences the
        // bound fields.
        ButterKnife.bind(this);

        validateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: email "a" with an empty password gives EMPTY_PASSWORD, so only the
                // password error is set and no request is sent.
                switch (getFormStatus()) {
                    case EMPTY_EMAIL:
                        emailLayout.setError(getContext().getString(R.string.login_empty_username_error));
                        break;
                    case EMPTY_PASSWORD:
                        passwordLayout.setError(getContext().getString(R.string.login_empty_error_password));
                        break;
                    case OK:
                        if (signingIn) {
                            break;
                        }
                        signingIn = true;
                        // The context is cast to Activity, so this view has to be hosted with an
                        // Activity context.
                        UtilsKeyboard.hideKeyboard((Activity) getContext());
                        // Starting at alpha 0 with the view visible lets the fade begin from fully
                        // transparent; the end listener then pins the final state.
                        spinnerView.setAlpha(0);
                        spinnerView.setVisibility(View.VISIBLE);
                        spinnerView.animate().alpha(1).setDuration(100).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                spinnerView.setAlpha(1);
                                spinnerView.setVisibility(View.VISIBLE);
                            }
                        });
                        // The texts are read at click time. Any result comes back through one of
                        // the presenter callbacks, and each of them reposts to the main thread.
                        interactor.signInAction(email.getText().toString(), password.getText().toString(), SignInGroupView.this);
                        break;
                }
            }
        });


        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String editStr = editable.toString();

                // The error is recomputed on every edit: clearing the field shows the message at
                // once, and typing any character clears it.
                if (editStr.isEmpty()) {
                    emailLayout.setError(getContext().getString(R.string.login_empty_username_error));
                } else {
                    emailLayout.setError("");
                }
            }
        });


        password.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editStr = s.toString();

                if (editStr.isEmpty()) {
                    passwordLayout.setError(getContext().getString(R.string.login_empty_error_password));
                } else {
                    passwordLayout.setError("");
                }
            }
        });
        forgotPassword.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The URL from the resource controller is opened with ACTION_VIEW, so whichever
                // app handles that URI shows the page.
                final String url = NABaseApp.getResourceCtrl().getForgotPasswordUrl();
                final Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                getContext().startActivity(i);
            }
        });
    }

    @Override
    public void onSignInSucceed() {
        // Posted to the main thread because the listener drives UI changes, whatever thread the
        // interactor calls back on.
        Dispatch.main.post(new Runnable() {
            @Override
            public void run() {
                // A real sign-in leaves the weather map demo mode
                storageManager.getSharedStorage().remove("is_weathermap_demo_mode");
                listener.onSignedIn();
            }
        });
    }

    @Override
    public void displaySignInError() {
        Dispatch.main.post(new Runnable() {
            @Override
            public void run() {
                // Resetting the flag first re-enables the button right away, before the spinner
                // finishes fading out.
                signingIn = false;
                // Fades out over 100 ms, then sets GONE so the hidden spinner takes no layout
                // space.
                spinnerView.animate().alpha(0).setDuration(100).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        spinnerView.setAlpha(0);
                        spinnerView.setVisibility(View.GONE);
                    }
                });
                Snackbar.make(rootView, getContext().getString(R.string.server_error), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same recovery as displaySignInError; only the snackbar message differs.
     */
    @Override
    public void displaySignInNoConnectionError() {
        Dispatch.main.post(new Runnable() {
            @Override
            public void run() {
                signingIn = false;
                spinnerView.animate().alpha(0).setDuration(100).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        spinnerView.setAlpha(0);
                        spinnerView.setVisibility(View.GONE);
                    }
                });
                Snackbar.make(rootView, getContext().getString(R.string.msg_no_internet_connection), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same recovery as the other error callbacks, with a too-many-retries message.
     */
    @Override
    public void displaySignInTooManyRetriesError() {
        Dispatch.main.post(new Runnable() {
            @Override
            public void run() {
                signingIn = false;
                spinnerView.animate().alpha(0).setDuration(100).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        spinnerView.setAlpha(0);
                        spinnerView.setVisibility(View.GONE);
                    }
                });
                Snackbar.make(rootView, getContext().getString(R.string.api_too_many_retry_error), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same spinner reset as the other errors, but the snackbar is built by WSSnackbarHelper,
     * anchored on rootView.
     */
    @Override
    public void displayServerUnavailableError() {
        Dispatch.main.post(new Runnable() {
            @Override
            public void run() {
                signingIn = false;
                spinnerView.animate().alpha(0).setDuration(100).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        spinnerView.setAlpha(0);
                        spinnerView.setVisibility(View.GONE);
                    }
                });
                WSSnackbarHelper.createServerUnavailableSnackbar(rootView).show();
            }
        });
    }

    /**
     * Receives only success; every failure is handled inside this view.
     */
    public interface Listener {
        void onSignedIn();
    }

    enum FormStatus {
        EMPTY_EMAIL,
        WRONG_EMAIL,
        EMPTY_PASSWORD,
        OK
    }

    /**
     * Email is checked first, so if both fields are empty the result is EMPTY_EMAIL and only the
     * email error appears. The test is isEmpty, not a trim, so a field holding "  " counts as
     * filled.
     */
    final FormStatus getFormStatus() {
        if (email.getText().toString().isEmpty()) {
            return FormStatus.EMPTY_EMAIL;
        }
        if (password.getText().toString().isEmpty()) {
            return FormStatus.EMPTY_PASSWORD;
        }

        return FormStatus.OK;
    }
}
