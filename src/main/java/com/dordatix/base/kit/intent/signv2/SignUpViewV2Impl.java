/*
 * Multi-page sign-up screen built on a ViewFlipper: an email page, a password page with a strength
 * bar and five indication rows, and a page with country selection, consents and the sign-up
 * button. Every constructor runs initViews, which wires the email page and leaves its next button
 * disabled until enableNextButton is called. onEmailNextClicked advances to the password page and,
 * while the password is empty, builds the indication arrays and password handlers.
 * updatePasswordStrength then sets canProceed, which onPasswordNextClicked checks before
 * advancing. goBack steps back one page.
 */
package com.dordatix.base.kit.intent.signv2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.search.WhiteOrSignUpButtonClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.intent.sign.ConsentItem;
import com.dordatix.base.kit.intent.sign.SignUpView;
import com.dordatix.base.kit.intent.sign.SoftInputHelper;
import com.dordatix.base.kit.intent.signv2.consents.ConsentsView;
import com.dordatix.base.kit.intent.signv2.consents.CountrySelectionView;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.text.TextUtilsCompat;
import app.theme.ThemeUtils;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.navigation2.ErrorForwarder;
import app.navigation2.MultiCallbackAdapter;
import app.navigation2.SignUpClearFocusListener;
import app.navigation2.SignUpEmailEditorActionListener;
import app.navigation2.SignUpEmailTextWatcher;
import app.navigation2.SignUpFieldClickListener;
import app.navigation2.SignUpPasswordEditorActionListener;
import app.navigation2.SignUpPasswordTextWatcher;

public class SignUpViewV2Impl extends ConstraintLayout implements SignUpView {
    /**
     * Each constructor ends in initViews, so the child views exist however this layout is created.
     */
    public SignUpViewV2Impl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SignUpViewV2Impl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public SignUpViewV2Impl(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * -- Helper
     */

    public int getLayout() {
        return R.layout.sign_up_view_v2;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * -- Listener
     */

    public Listener listener;

    @Override
    public void setListener(Listener listener) {
        // Stored for later checks; onPasswordNextClicked stays on the password page while it is
        // null.
        this.listener = listener;
    }

    /**
     * -- Behaviour
     */

    public ViewFlipper viewFlipper;

    public TextInputLayout emailLayout;

    public TextInputEditText emailEditText;

    public Button emailNextButton;

    public TextInputLayout passwordLayout;

    public TextInputEditText passwordEditText;

    public Button passwordNextButton;

    public ProgressBar strengthBar;

    public LoadingButton signUpButton;

    public CountrySelectionView countrySelection;

    public ConsentsView consentsView;

    public Animation wiggleAnimation;

    /**
     * Five rule rows on the password page, created in onEmailNextClicked; null until then, and
     * their indexes match indicationTexts.
     */
    public TextView[] passwordIndications;

    /**
     * Texts for the rule rows, filled alongside passwordIndications; entry 0 is never shown
     * directly, because row 0 goes through setFirstPasswordIndication instead.
     */
    public String[] indicationTexts;

    /**
     * Gate for leaving the password page; it becomes true only after updatePasswordStrength
     * receives a strength of 75 or more.
     */
    public boolean canProceed;

    /**
     * Last list given to setConsents; the same list is handed to consentsView.
     */
    public List<ConsentItem> consents;

    @Override
    public void setEmailError(CharSequence error) {
        // Disabling the button makes onEmailNextClicked wiggle the email field instead of
        // advancing, until enableNextButton re-enables it.
        emailNextButton.setEnabled(false);
    }

    @Override
    public void setPasswordError(CharSequence error) {
    }

    @Override
    public void setConfirmationPasswordError(CharSequence error) {
    }

    @Override
    public final void enableNextButton() {
        emailNextButton.setEnabled(true);
    }

    /**
     * Strength is read as a percentage. At 75 or more, proceeding is allowed. At 50 or less, rule
     * rows or indications are shown; above 50, a single verdict row is shown. For example, 50
     * disables next and lists the rules, 60 disables next but shows the good text, 75 enables next
     * and shows good, and 100 shows excellent. It reads passwordIndications, so it must not run
     * before the password page setup in onEmailNextClicked.
     */
    @Override
    public final void updatePasswordStrength(int passwordStrength, boolean[] passwordRules, Set<String> passwordIndicationList) {
        setStrengthBarColor(passwordStrength);

        strengthBar.setProgress(passwordStrength);

        // Activate the ability to go to next screen, or disable it if the password is not strong enough
        boolean isStrengthEnough = passwordStrength >= 75;
        passwordNextButton.setEnabled(isStrengthEnough);
        canProceed = isStrengthEnough;

        if (passwordStrength <= 50) {
            // Check whether all rules were passed
            boolean allRulesPassed = true;

            // Scans every entry, so a rules array of any length is checked, but the rule-row
            // branch below reads indexes 0 to 4 and needs at least five.
            for (boolean passwordRule : passwordRules) {
                if (!passwordRule) {
                    allRulesPassed = false;
                    break;
                }
            }

            // If all rules passed, display the given indications instead of the rules
            if (allRulesPassed && !passwordIndicationList.isEmpty()) {
                // Clear all indications
                for (int i = 0; i < 5; i++) {
                    passwordIndications[i].setText("");
                    passwordIndications[i].setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                // indexWord advances only after the colour is set, so once it reaches 5, every
                // further entry throws on the array access and logs one warning; with seven
                // indications, five rows are filled and two warnings are logged.
                int indexWord = 0;
                for (String indication : passwordIndicationList) {
                    try {
                        passwordIndications[indexWord].setTextColor(getStrengthColor(passwordStrength));
                        passwordIndications[indexWord++].setText(indication);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        Logger.warn("Too much password indications, showing only the first 5 indications");
                    }
                }
            } else {
                // Reinstalls the check icon on every row first, because both the indication branch
                // and the strong-password branch remove the icons.
                applyIndicationIcons();
                for (int i = 0; i < 5; i++) {
                    if (i == 0) {
                        // Row 0 is rebuilt from the live password length rather than from a stored
                        // text, so the character count follows typing.
                        setFirstPasswordIndication(passwordEditText.getText().length());
                    } else {
                        passwordIndications[i].setText(indicationTexts[i]);
                    }

                    // Update rules displayed with rules checked
                    int currentColor;
                    // Passed rules get the Text1 colour pair and failed ones the Text5 pair; the
                    // same colour then tints the row's icon.
                    if (passwordRules[i]) {
                        currentColor = ThemeUtils.resolveColor(getContext(), R.attr.nuiColorText1, R.color.nui_default_text_1);
                    } else {
                        currentColor = ThemeUtils.resolveColor(getContext(), R.attr.nuiColorText5, R.color.nui_default_text_5);
                    }

                    final TextView ruleTextView = passwordIndications[i];
                    ruleTextView.setTextColor(currentColor);
                    final Drawable[] drawables = ruleTextView.getCompoundDrawables();
                    for (Drawable drawable : drawables) {
                        if (drawable != null) {
                            // A fresh drawable from the constant state is mutated before tinting,
                            // so the colour filter does not reach the single icon instance that
                            // applyIndicationIcons sets on all rows; the tinted copy becomes the
                            // start drawable.
                            final Drawable mutate = drawable.getConstantState().newDrawable();
                            mutate.mutate().setColorFilter(currentColor, PorterDuff.Mode.SRC_IN);
                            ruleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(mutate, null, null, null);
                        }
                    }
                }
            }
        } else {
            // Clear all indications
            for (int i = 0; i < 5; i++) {
                passwordIndications[i].setText("");
                passwordIndications[i].setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // Only row 0 is used here, coloured by getStrengthColor: strengths from 51 to 75 give
            // the good text, and anything above 75 gives the excellent text.
            passwordIndications[0].setTextColor(getStrengthColor(passwordStrength));
            if (passwordStrength <= 75) {
                passwordIndications[0].setText(getContext().getString(R.string.KIT__PWD_GOOD));
            } else {
                passwordIndications[0].setText(getContext().getString(R.string.KIT__PWD_EXCELLENT));
            }
        }
    }

    @Override
    public void setConsents(List<ConsentItem> consents) {
        this.consents = consents;
        consentsView.setViewModel(consents);
    }

    @Override
    public final void shakeConsents() {
        // Plays the same Animation instance the email and password fields use.
        consentsView.startAnimation(wiggleAnimation);
    }

    @Override
    public final void clearFields() {
    }

    @Override
    public final boolean goBack() {
        // On the first page nothing moves and false is returned, so the back step is left to the
        // caller.
        int displayedChild = viewFlipper.getDisplayedChild();
        if (displayedChild == 0) {
            return false;
        }

        // Show animation depending on language direction (0 is left-to-right)
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 0) {
            viewFlipper.setInAnimation(getContext(), R.anim.slide_in_left);
            viewFlipper.setOutAnimation(getContext(), R.anim.slide_out_right);
        } else {
            viewFlipper.setInAnimation(getContext(), R.anim.slide_in_right);
            viewFlipper.setOutAnimation(getContext(), R.anim.slide_out_left);
        }

        // The animations mirror showNextPage, so pages slide the opposite way when going back.
        viewFlipper.showPrevious();
        return true;
    }

    @Override
    public final void resetState() {
    }

    // ------------------------- Helpers -----------------------------

    /**
     * Helper method to retrieve the color depending on the level of password strength
     *
     * @param strength Strength percentage
     * @return Corresponding color
     */
    public final int getStrengthColor(int strength) {
        // Only exact matches change the colour: 25 gives red, 50 gives orange, and every other
        // value keeps green.
        int colorRes = R.color.green_confirmation;
        if (strength == 25) {
            colorRes = R.color.red_alert;
        } else if (strength == 50) {
            colorRes = R.color.orange_alert;
        }

        return getResources().getColor(colorRes);
    }

    public void setStrengthBarColor(int strength) {
        // SRC_IN replaces the colour of the bar's drawn pixels with the strength colour while
        // keeping their shape.
        strengthBar.getProgressDrawable().setColorFilter(getStrengthColor(strength), PorterDuff.Mode.SRC_IN);
    }

    public void setFirstPasswordIndication(int passwordLength) {
        // Fills the character-count format string with the length as text; for example, a length
        // of 8 passes "8".
        passwordIndications[0].setText(getContext().getString(R.string.KIT__PWD_CONS_CHARACTERS, Integer.toString(passwordLength)));
    }

    public final void initViews(Context context) {
        // Called from every constructor; inflation must come first, because every findViewById
        // below needs the inflated children.
        LayoutInflater.from(context).inflate(getLayout(), this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The context must be an AppCompatActivity, otherwise this cast throws ClassCastException.
        AppCompatActivity act = (AppCompatActivity) getContext();
        act.setSupportActionBar(toolbar);
        act.setTitle(getContext().getString(R.string.KIT__LOGIN_SIGN_UP_TITLE));
        act.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.kit_wiggle);

        viewFlipper = findViewById(R.id.view_flipper);
        emailLayout = (TextInputLayout) findViewById(R.id.sign_up_view_email_text_layout);
        emailEditText = (TextInputEditText) findViewById(R.id.sign_up_view_email_text);
        emailNextButton = (Button) findViewById(R.id.sign_up_view_email_next_button);

        passwordLayout = (TextInputLayout) findViewById(R.id.sign_up_view_password_text_layout);
        passwordEditText = (TextInputEditText) findViewById(R.id.sign_up_view_password_text);
        passwordNextButton = (Button) findViewById(R.id.sign_up_view_password_next_button);
        strengthBar = (ProgressBar) findViewById(R.id.password_strength_bar);

        signUpButton = findViewById(R.id.sign_up_view_signup_button);
        countrySelection = findViewById(R.id.sign_up_view_country_selection);
        consentsView = findViewById(R.id.sign_up_view_consents_list);

        // Next button starts disabled
        emailNextButton.setEnabled(false);

        // This root click handler is replaced once the password page is first set up in
        // onEmailNextClicked.
        setOnClickListener(new SignUpClearFocusListener(this, context));
        emailEditText.addTextChangedListener(new SignUpEmailTextWatcher(this));
        emailEditText.setOnEditorActionListener(new SignUpEmailEditorActionListener(this));
        // Only the email page is wired here; the password handlers are attached later, when the
        // password page is reached.
        emailNextButton.setOnClickListener(this::onEmailNextClicked);
        countrySelection.setCountrySelectionListener(new ErrorForwarder(this));
        consentsView.setListener(new MultiCallbackAdapter(this));
        signUpButton.setOnClickListener(new WhiteOrSignUpButtonClickListener(this, 2));

        emailEditText.requestFocus();
        SoftInputHelper.toggleSoftInput(this, context, true);
    }

    public final void onEmailNextClicked(View view) {
        // The button's enabled state is the gate: while it is disabled, the email field wiggles
        // and the page stays.
        if (!emailNextButton.isEnabled()) {
            emailLayout.startAnimation(wiggleAnimation);
        } else {
            // Hide virtual keyboard
            SoftInputHelper.toggleSoftInput(view, getContext(), false);
            // Display next page of sign up
            showNextPage();

            // Returning to the password page with text already typed skips the setup below, so the
            // arrays and handlers from the earlier visit stay in place.
            if (!TextUtils.isEmpty(passwordEditText.getText())) {
                return;
            }

            Context context = getContext();

            // Give focus to the text and display virtual keyboard
            passwordEditText.requestFocus();
            SoftInputHelper.toggleSoftInput(getRootView(), context, true);

            // The five rows and texts are created only here, which is why updatePasswordStrength
            // and applyIndicationIcons must not run before this point.
            passwordIndications = new TextView[5];
            passwordIndications[0] = (TextView) findViewById(R.id.password_indication_1);
            passwordIndications[1] = (TextView) findViewById(R.id.password_indication_2);
            passwordIndications[2] = (TextView) findViewById(R.id.password_indication_3);
            passwordIndications[3] = (TextView) findViewById(R.id.password_indication_4);
            passwordIndications[4] = (TextView) findViewById(R.id.password_indication_5);

            indicationTexts = new String[5];
            indicationTexts[0] = context.getString(R.string.KIT__PWD_CONS_CHARACTERS);
            indicationTexts[1] = context.getString(R.string.KIT__PWD_CONS_LOWERCASE);
            indicationTexts[2] = context.getString(R.string.KIT__PWD_CONS_UPPERCASE);
            indicationTexts[3] = context.getString(R.string.KIT__PWD_CONS_DIGIT);
            indicationTexts[4] = context.getString(R.string.KIT__PWD_CONS_SPECIAL);

            // Starts row 0 at a count of 0 to match the empty field.
            setFirstPasswordIndication(0);

            applyIndicationIcons();

            // Next stays disabled until a strength update reports 75 or more.
            passwordNextButton.setEnabled(false);
            canProceed = false;

            // Replaces the root click handler set in initViews.
            setOnClickListener(new SignUpFieldClickListener(this, context));
            passwordEditText.addTextChangedListener(new SignUpPasswordTextWatcher(this));
            passwordEditText.setOnEditorActionListener(new SignUpPasswordEditorActionListener(this));
            passwordNextButton.setOnClickListener(this::onPasswordNextClicked);
            canProceed = false;
        }
    }

    public final void onPasswordNextClicked(View view) {
        // canProceed decides, not the button state; when it is false, both the password field and
        // the strength bar wiggle.
        if (!canProceed) {
            passwordLayout.startAnimation(wiggleAnimation);
            strengthBar.startAnimation(wiggleAnimation);
        } else {
            // Without a listener the click is ignored and the page does not change; the listener
            // itself is not called from here.
            if (listener == null) {
                return;
            }
            // Hide virtual keyboard
            SoftInputHelper.toggleSoftInput(view, getContext(), false);
            // Display next page of sign up
            showNextPage();
        }
    }

    public final void applyIndicationIcons() {
        // Set padding between icon indications and text string
        final Drawable indicationIcon = AppCompatResources.getDrawable(getContext(), R.drawable.ic_check_icon);
        // One Drawable instance is set on all five rows; updatePasswordStrength tints copies so
        // that rows can differ in colour.
        for (TextView indication : passwordIndications) {
            indication.setCompoundDrawablePadding((int) getContext().getResources().getDimension(R.dimen.default_padding_half));
            indication.setCompoundDrawablesRelativeWithIntrinsicBounds(indicationIcon, null, null, null);
        }
    }

    public final void showNextPage() {
        // Show animation depending on language direction (0 is left-to-right)
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 0) {
            viewFlipper.setInAnimation(getContext(), R.anim.slide_in_right);
            viewFlipper.setOutAnimation(getContext(), R.anim.slide_out_left);
        } else {
            viewFlipper.setInAnimation(getContext(), R.anim.slide_in_left);
            viewFlipper.setOutAnimation(getContext(), R.anim.slide_out_right);
        }

        // Moves forward one page; ViewFlipper wraps from the last child back to the first.
        viewFlipper.showNext();
    }

    public void setExcludedCountries(List<String> countryCodes) {
        // Forwards the list unchanged to the country selection view.
        countrySelection.setExcludedCountries(countryCodes);
    }

    public static final int DEFAULT_STATE = 0;
}
