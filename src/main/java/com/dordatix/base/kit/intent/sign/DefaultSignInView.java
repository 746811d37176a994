/*
 * The sign-in form page: a scroll view inflated from sign_in_view with email and password fields,
 * a connect button and a forgot-password link. Every constructor runs initViews. initViews finds
 * the widgets, loads the wiggle animation, and attaches text watchers and click listeners that
 * each receive this view. Setting an error puts it on the matching TextInputLayout, focuses that
 * field and shakes it; clearing an error sets an empty string. The Listener passed to setListener
 * is kept in signListener.
 */
package com.dordatix.base.kit.intent.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.dordatix.R;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.MultiClickListener;

public class DefaultSignInView
        extends ScrollView
        implements SignInView
{
    public TextInputLayout emailLayout;
    public TextInputLayout passwordLayout;
    public EditText emailInput;
    public EditText passwordInput;
    /**
     * Null until setListener is called.
     */
    public Listener signListener;
    public Animation shakeAnimation;

    /**
     * DefaultSignConfiguration builds the page in code, without attributes.
     */
    public DefaultSignInView(Context context) {
        // Passes null attributes, so initViews runs through the two-argument constructor.
        this(context, null);
    }

    public DefaultSignInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DefaultSignInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context)
    {
        // Inflate Layout
        LayoutInflater.from(context).inflate(R.layout.sign_in_view, this);

        // Find views
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.kit_wiggle);
        emailLayout = findViewById(R.ViewIds.sign_in_view_email_layout);
        emailInput = findViewById(R.ViewIds.sign_in_view_email);
        passwordLayout = findViewById(R.ViewIds.sign_in_view_password_layout);
        passwordInput = findViewById(R.ViewIds.sign_in_view_password);
        Button actionBtn = findViewById(R.ViewIds.sign_in_view_connect_button);
        TextView errorBtn = findViewById(R.ViewIds.sign_in_view_forgot_password_button);

        // Bind
        actionBtn.setOnClickListener(new MultiClickListener(this, 1));
        // Email and password each get their own watcher class; both receive this view.
        emailInput.addTextChangedListener(new SignInEmailWatcher(this));
        passwordInput.addTextChangedListener(new SignInFieldWatcher(this));
        errorBtn.setOnClickListener(new ActionClickListener(this, 1));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setListener(Listener listener) {
        signListener = listener;
    }

    /**
     * The connect button is built enabled; this gives it back after a blocked attempt.
     */
    @Override
    public void enableSubmit() {
        // Looks the button up again by id, because initViews keeps no field for it.
        findViewById(R.ViewIds.sign_in_view_connect_button).setEnabled(true);
    }

    /**
     * Clears both fields' errors.
     */
    @Override
    public void clearFields() {
        clearEmailError();
        clearPasswordError();
    }

    public final void clearPasswordError()
    {
        // Clears with an empty string rather than null.
        passwordLayout.setError("");
    }

    public final void clearEmailError()
    {
        emailLayout.setError("");
    }

    @Override
    public void setPasswordError(CharSequence error)
    {
        passwordLayout.setError(error);
        // Focus moves to the failing field before the shake plays on it. The same Animation
        // instance is shared with the email field.
        passwordInput.requestFocus();
        passwordInput.startAnimation(shakeAnimation);
    }

    @Override
    public void setEmailError(CharSequence error)
    {
        emailLayout.setError(error);
        emailInput.requestFocus();
        emailInput.startAnimation(shakeAnimation);
    }
}
