/*
 * The sign-up form page: a scroll view inflated from sign_up_view with email, password and
 * confirm-password fields, a ConsentsView footer and a subscribe button. All constructors lead to
 * the three-argument one. It finds the widgets, gives the footer a CallbackDispatcher wrapping
 * this view, and attaches one text watcher to each field. ConsentsView later casts that dispatcher
 * back to reach signListener. Error setters put the message on the layout, focus the field and
 * scroll it into view, and only the email error also shakes. setConsents keeps the list and hands
 * it to the footer, which rebuilds its rows.
 */
package com.dordatix.base.kit.intent.sign;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.dordatix.R;

import app.dashboard.CallbackDispatcher;
import app.ui.listeners.CountryPickerClickListener;

import java.util.List;

public class DefaultSignUpView
        extends ScrollView
        implements SignUpView
{
    public final EditText emailInput;
    public final EditText passwordInput;
    public final EditText confirmPasswordInput;

    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    public final TextInputLayout confirmPasswordLayout;
    /**
     * Its listener must stay a CallbackDispatcher around this class, because
     * ConsentsView.onAttachedToWindow reads signListener through that cast.
     */
    public final ConsentsView consentsView;

    public List<ConsentItem> consents;
    public Listener signListener;
    public final Animation shakeAnimation;
    /**
     * One Rect reused by every scrollToLayout call; it holds only the latest result of
     * getLocalVisibleRect.
     */
    public final Rect visibleRect;

    /**
     * DefaultSignConfiguration builds the page in code, without attributes.
     */
    public DefaultSignUpView(Context context)
    {
        this(context, null);
    }

    public DefaultSignUpView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DefaultSignUpView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.sign_up_view, this);

        emailLayout = findViewById(R.ViewIds.sign_up_view_email_text);
        emailInput = findViewById(R.ViewIds.sign_up_view_email);
        passwordLayout = findViewById(R.ViewIds.sign_up_view_password_layout);
        passwordInput = findViewById(R.ViewIds.sign_up_view_password);
        confirmPasswordLayout = findViewById(R.ViewIds.sign_up_view_password_confirm_layout);
        confirmPasswordInput = findViewById(R.ViewIds.sign_up_view_password_confirm);
        consentsView = findViewById(R.ViewIds.entry_sign_up_footer);
        // The dispatcher's target is this view, which lets the footer find signListener when it is
        // attached.
        consentsView.setListener(new CallbackDispatcher(this));

        View subscribeBtn = findViewById(R.ViewIds.entry_sign_up_button);
        subscribeBtn.setOnClickListener(new CountryPickerClickListener(this, 1));

        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.kit_wiggle);

        emailInput.addTextChangedListener(new SignUpEmailWatcher(this));
        confirmPasswordInput.addTextChangedListener(new SignUpPasswordConfirmWatcher(this));
        passwordInput.addTextChangedListener(new SignUpFieldWatcher(this));

        visibleRect = new Rect(0, 0, 0, 0);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setListener(Listener listener) {
        signListener = listener;
    }

    @Override
    public final void shakeConsents() {
        consentsView.startAnimation(shakeAnimation);
    }

    // Scrolls so that the given layout comes into view
    public final void scrollToLayout(TextInputLayout layout) {
        int offset;
        // If getLocalVisibleRect reports that no part of the layout is visible, the target is the
        // current scroll plus the rect's top: scrollY 300 with top 200 gives scrollTo(0, 500). If
        // it is visible, the rect's top alone is used, so a top of 40 gives 40.
        if(!layout.getLocalVisibleRect(visibleRect)) {
            offset = getScrollY() + visibleRect.top;
        } else {
            offset = visibleRect.top;
        }
        scrollTo(0, offset);
    }

    public final void clearPasswordError() { passwordLayout.setError(""); }

    public final void clearEmailError() {
        emailLayout.setError("");
    }

    /**
     * Gives the subscribe button back once the email is valid.
     */
    @Override
    public void enableNextButton() {
        findViewById(R.ViewIds.entry_sign_up_button).setEnabled(true);
    }

    /**
     * Clears the three fields' errors.
     */
    @Override
    public void clearFields() {
        clearEmailError();
        clearPasswordError();
        clearConfirmPasswordError();
    }

    /**
     * Back to an empty form: the typed texts and their errors go.
     */
    @Override
    public void resetState() {
        // Setting the texts fires the field watchers; clearFields runs afterwards, so all three
        // errors end up cleared whatever the watchers did.
        emailInput.setText("");
        passwordInput.setText("");
        confirmPasswordInput.setText("");
        clearFields();
    }

    public final void clearConfirmPasswordError() { confirmPasswordLayout.setError(""); }

    @Override
    public void setConfirmationPasswordError(CharSequence confirmationPasswordError) {
        confirmPasswordLayout.setError(confirmationPasswordError);
        confirmPasswordInput.requestFocus();
        // Scrolls the confirm field into view but, unlike the email error, does not shake it.
        scrollToLayout(confirmPasswordLayout);
    }

    @Override
    public void setConsents(final List<ConsentItem> consentItems) {
        this.consents = consentItems;
        // The list is kept here as well as in the footer, which drops rows for required items.
        consentsView.setViewModel(consentItems);
    }

    @Override
    public void setEmailError(CharSequence emailError) {
        emailLayout.setError(emailError);
        emailInput.requestFocus();
        // Among the three fields, only the email error plays the shake animation.
        emailInput.startAnimation(shakeAnimation);
        scrollToLayout(emailLayout);
    }

    @Override
    public void setPasswordError(CharSequence passwordError)
    {
        passwordLayout.setError(passwordError);
        passwordInput.requestFocus();
        scrollToLayout(passwordLayout);
    }

}
