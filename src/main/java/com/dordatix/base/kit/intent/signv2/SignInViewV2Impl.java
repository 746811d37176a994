/*
 * Sign-in screen built as a ConstraintLayout. The constructor inflates the layout, makes its
 * toolbar the activity's action bar, focuses the email field with the keyboard raised and attaches
 * click and editor-action handlers. Input errors are signalled by playing one shared wiggle
 * animation on the email or password layout. submitCredentials reads both fields, hides the
 * keyboard and reports them through the Listener stored by setListener.
 */
package com.dordatix.base.kit.intent.signv2;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.intent.sign.SignInView;
import com.dordatix.base.kit.intent.sign.SoftInputHelper;
import com.dordatix.dordatix.R;

import app.installer.view.ViewClickListener;
import app.navigation2.SignInClearFocusListener;
import app.navigation2.SignInEditorActionListener;
import app.navigation2.SignInForgotPasswordListener;

/**
 * Concrete SignInView implementation
 */
public class SignInViewV2Impl extends ConstraintLayout implements SignInView {
    public final TextInputLayout emailLayout;
    public final EditText emailEditText;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText passwordEditText;
    public final LoadingButton signInButton;
    /**
     * Loaded once and shared by both error methods, so the email and password layouts play the
     * same Animation instance.
     */
    public final Animation wiggleAnimation;

    public SignInViewV2Impl(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor so the setup below is written once.
        this(context, attrs, DEFAULT_STATE);
    }

    public SignInViewV2Impl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflates into this view, so every id looked up below must exist in the layout returned
        // by getLayout; a subclass override of getLayout runs here, before the subclass's own
        // fields are initialised.
        LayoutInflater.from(context).inflate(getLayout(), this);
        emailLayout = findViewById(R.id.sign_in_view_email_text_layout);
        emailEditText = findViewById(R.id.sign_in_view_email_text);
        passwordLayout = findViewById(R.id.sign_in_view_password_text_layout);
        passwordEditText = findViewById(R.id.sign_in_view_password_text);
        signInButton = findViewById(R.id.sign_in_view_sign_in_button);
        TextView forgotPassword = findViewById(R.id.sign_in_view_forgot_password_button);

        wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.kit_wiggle);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The context must be an AppCompatActivity, otherwise this cast throws ClassCastException.
        AppCompatActivity act = (AppCompatActivity) getContext();
        act.setSupportActionBar(toolbar);
        act.setTitle(getContext().getString(R.string.KIT__LOGIN_SIGN_IN_TITLE));
        act.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Focus goes to the email field first, and the helper is called with true, the opposite of
        // the false used when credentials are submitted.
        emailEditText.requestFocus();
        SoftInputHelper.toggleSoftInput(getRootView(), context, true);

        setOnClickListener(new SignInClearFocusListener(this, context));

        passwordEditText.setOnEditorActionListener(new SignInEditorActionListener(this));

        forgotPassword.setOnClickListener(new SignInForgotPasswordListener(this));

        signInButton.setOnClickListener(new ViewClickListener(this, 2));
    }

    public int getLayout() {
        return R.layout.sign_in_view_v2;
    }

    /**
     * -- Helper
     */

    @Override
    public View getView() {
        return this;
    }

    /**
     * -- Listener
     */

    public Listener listener;

    /**
     * Replaces any earlier listener; null is accepted and makes submitCredentials send nothing.
     */
    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * -- Behaviour
     */

    @Override
    public void setEmailError(CharSequence error) {
        emailLayout.startAnimation(wiggleAnimation);
    }

    @Override
    public void setPasswordError(CharSequence error) {
        passwordLayout.startAnimation(wiggleAnimation);
    }

    @Override
    public final void enableSubmit() {
    }

    @Override
    public final void clearFields() {
    }

    public final void submitCredentials() {
        // Extract strings
        Editable email = emailEditText.getText();
        Editable password = passwordEditText.getText();

        // Hide virtual keyboard
        SoftInputHelper.toggleSoftInput(emailEditText, getContext(), false);

        // Forward event to listener
        if ((listener != null) && (email != null) && (password != null)) {
            listener.onSignIn(email.toString(), password.toString());
        }
    }

    /**
     * Passed as defStyle by the two-argument constructor; 0 means no theme attribute supplies
     * default styling.
     */
    public static final int DEFAULT_STATE = 0;
}
