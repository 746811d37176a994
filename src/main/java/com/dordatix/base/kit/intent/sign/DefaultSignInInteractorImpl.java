/*
 * Drives the sign-in and sign-up screens. It checks form input, pushes per-field success or error
 * states to the attached SignContract.View, and calls AuthManager.login or MgtClient.addUser with
 * the configured scopes. Network callbacks are re-posted through a Handler so that view updates
 * run on the thread that built the interactor. Each posted task re-reads the view field, because
 * attach and detach can change it in the meantime. A successful account creation feeds the same
 * credentials straight into signIn. Consent lists are chosen by device location, and the
 * password-rule text built in the constructor is reused and re-highlighted on every failed strong
 * check.
 */
package com.dordatix.base.kit.intent.sign;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.dordatix.api.error.AuthError;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.Listener;
import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.R;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.kit.utils.DeviceUtils;
import com.dordatix.mgt.MgtClient;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import static com.dordatix.base.kit.intent.sign.Consent.ADVERTISEMENT;
import static com.dordatix.base.kit.intent.sign.Consent.PRIVACY_POLICY;
import static com.dordatix.base.kit.intent.sign.Consent.TELEMETRY;
import static com.dordatix.base.kit.intent.sign.Consent.TERM_OF_USE;

public class DefaultSignInInteractorImpl implements SignContract.Interactor {

    final Context context;

    /**
     * Set by attach and cleared by detach. The validators and network callbacks check it for null,
     * so with no view attached they still return their result but display nothing.
     */
    protected SignContract.View view;

    private final AuthManager authManager;
    private final MgtClient   mgtClient;
    private final EnumSet<AuthScope> scopes;
    private final LogOutManager logOutManager;
    private final App app;
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread running
     * this constructor, which must have one. The login and addUser callbacks post their view work
     * through it.
     */
    final Handler handler;

    /**
     * Character ranges of each password condition inside conditionsText, start inclusive and end
     * exclusive, indexed like the resource array; they are fixed once here and used by
     * highlightFailedConditions.
     */
    private final int conditionStartIndices[];
    private final int conditionEndIndices[];
    private final int passwordConditionCount;

    /**
     * Built once and returned by highlightFailedConditions on every failed strong check, so its
     * spans are shared state that each call clears and rewrites.
     */
    private final SpannableStringBuilder conditionsText;

    /**
     * Constructor of the class.
     *
     * @param authManager Authentication manager component.
     * @param mgtClient Mgt http client component.
     * @param scopes App scopes to access api data.
     * @param app the app to target
     */
    public DefaultSignInInteractorImpl(@NonNull final Context context,
                                       @NonNull final AuthManager authManager,
                                       @NonNull final MgtClient mgtClient,
                                       @NonNull final EnumSet<AuthScope> scopes,
                                       @NonNull final App app,
                                       @NonNull final LogOutManager logOutManager) {
        this.context = context;
        this.authManager = authManager;
        this.scopes = scopes;
        this.mgtClient = mgtClient;
        this.app = app;
        this.logOutManager = logOutManager;
        this.handler = new Handler();

        final Resources resources = context.getResources();

        // validatePassword writes its checks into positions 0 to 4 in the order minimum length,
        // lowercase, uppercase, digit, special character, so each entry of this array is
        // highlighted according to the check at the same position.
        final String[] passwordConditions = resources.getStringArray(R.array.kit_pwd_conditions_text_array);
        passwordConditionCount = passwordConditions.length;

        conditionStartIndices = new int[passwordConditionCount];
        conditionEndIndices = new int[passwordConditionCount];

        // Start with an empty string and append the conditions along with ", " separators
        // Replace space in condition name because highlighting a passwordCondition can cause a line break
        String sb = "";
        String condition;
        // Example with an array {"A B", "CD"}: "A B" becomes A, no-break space, B with range 0 to
        // 3; the separator brings the length to 5; "CD" gets range 5 to 7, giving a final text of
        // length 7.
        for (int i = 0; i < passwordConditionCount; i++) {
            condition = passwordConditions[i].replace(" ", "\u00A0");
            conditionStartIndices[i] = sb.length();
            conditionEndIndices[i] = sb.length() + condition.length();
            sb += condition;
            // Add ", " as a separator except after the last condition
            if (i != passwordConditionCount - 1)
                sb += ", ";
        }
        conditionsText = new SpannableStringBuilder(sb);
    }

    @Override
    public void attach(SignContract.View view) {
        this.view = view;
    }

    @Override
    public void detach(SignContract.View view) {
        this.view = null;
    }

    @Override
    public void signIn(final String email, final String password) {
        // Only presence is checked here. Because || short-circuits, the password check runs only
        // when the email passes. Either failure stops before any request, with the error already
        // shown by the validator.
        if (!validateEmail(email) || !validatePasswordPresence(password)) {
            return;
        }

        showLoading();

        // Results are posted through handler rather than applied inside the listener, so all view
        // calls happen on the handler's thread.
        authManager.login(email, password, scopes, new Listener() {

            @Override
            public void onSuccess() {
                // The outer null check only decides whether to post anything; the runnable checks
                // again, because the view can be detached before the task runs.
                if (view != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            final SignContract.View view = DefaultSignInInteractorImpl.this.view;
                            if (view != null) {
                                // Loading is set to true, not false, on success, which leaves the
                                // indicator shown while the view handles showSignInSuccess.
                                view.showLoading(true);
                                view.showSignInSuccess();
                            }
                        }
                    });
                }
            }

            @Override
            public boolean onFailure(@NonNull final RequestError error, final boolean previouslyHandled) {
                // The method returns true when a message was posted to an attached view, and
                // otherwise passes previouslyHandled through; with no view and previouslyHandled
                // false, the failure is reported as unhandled.
                boolean result = false;
                if (view != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            final SignContract.View view = DefaultSignInInteractorImpl.this.view;
                            if (view != null) {
                                view.showLoading(false);
                                // Too many connections is tested before the high-level mapping.
                                // Every other high-level error except eNoConnection falls through
                                // to the bad login or password message.
                                if (error.authError() != null && error.authError() == AuthError.TooManyConnections) {
                                    view.showError(context.getString(R.string.KIT__COM_LOGIN_ERROR_TOO_MANY_CONNECTION_FAILURE));
                                } else {
                                    switch (RequestError.getHighLevelError(error)) {
                                        case eNoConnection:
                                            view.showError(context.getString(R.string.KIT__CONNECTION_ISSUE_NO_DATA));
                                            break;
                                        default:
                                            view.showError(context.getString(R.string.KIT__BAD_LOGIN_OR_PWD));
                                            break;
                                    }
                                }
                            }
                        }
                    });
                    result = true;
                }

                return result || previouslyHandled;
            }
        });
    }

    @Override
    public void signUp(final String email, final String password, final String passwordConfirmation,
                       final List<Consent> consents,
                       final Locale locale, final String commercialId) {

        // Checks run in the order email, password rules, then exact confirmation match. || stops
        // at the first failure, so later fields get no feedback on this call.
        boolean valid = true;
        if (!validateEmail(email) || !validatePassword(password) || !checkPasswordMatch(password, passwordConfirmation, false)) {
            valid = false;
        } else {

            // Consents are checked only once all fields pass. The first mandatory consent that is
            // neither confirmed nor forced shows the consent error and stops the loop.
            for (Consent consent : consents) {
                if (consent.isMandatory() && !consent.isConfirmed()) {
                    valid = false;
                    view.showConsentsError();
                    break;
                }
            }
        }

        if (!valid) {
            return;
        }

        showLoading();

        // Language and full locale are sent separately; for Locale.FRANCE that is "fr" and
        // "fr_FR". The advertisement stream keeps a consent only when OR-ing ADVERTISEMENT into
        // its flags gives exactly ADVERTISEMENT. Under that test the terms consent (0x03 | 0x04 =
        // 0x07) is skipped and the marketing consent (0x04) is kept. The first kept consent's
        // isConfirmed value is sent, or false if none is kept.
        mgtClient.addUser(
                email,
                password,
                locale.getLanguage(),
                locale.toString(),
                commercialId,
                consents.stream().filter(consent-> (consent.getFlags()| ADVERTISEMENT) == ADVERTISEMENT).map(consent -> {
                    return consent.isConfirmed();
                }).findFirst().orElse(false), // advertisement
                consents.stream().filter(consent-> (consent.getFlags()| TELEMETRY) == TELEMETRY).map(consent -> {
                    // The telemetry stream applies the same test with TELEMETRY: 0x08 | 0x08 =
                    // 0x08 keeps the analytics consent, while 0x04 | 0x08 = 0x0C drops the
                    // marketing one.
                    return consent.isConfirmed();
                }).findFirst().orElse(false), // telemetry
                new MgtClient.MgtResponse() {
                    @Override
                    public void onMgtSuccess(@NonNull final Object responseContent) {
                        // On success, the same email and password go to signIn on the handler
                        // thread. signIn re-checks presence, keeps loading shown and reports the
                        // sign-in outcome; the view gets no separate account-created call.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                signIn(email, password);
                            }
                        });
                    }

                    @Override
                    public boolean onMgtFailure(@NonNull final RequestError error, final boolean previouslyHandled) {
                        boolean result = false;
                        if (view != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    final SignContract.View view = DefaultSignInInteractorImpl.this.view;
                                    if (view != null) {
                                        view.showLoading(false);
                                        // An email that is already registered is reported on the
                                        // email field instead of as a general error. After that,
                                        // the same too-many-connections and no-connection mapping
                                        // as in signIn applies, with the account-creation message
                                        // as the fallback.
                                        if (error.errorCode() == ErrorCode.EmailAlreadyExists) {
                                            view.showEmailValidityError(context.getString(R.string.KIT__ACCOUNT_EMAIL_EXISTS_ERROR));
                                        } else if (error.authError() != null && error.authError() == AuthError.TooManyConnections) {
                                            view.showError(context.getString(R.string.KIT__COM_LOGIN_ERROR_TOO_MANY_CONNECTION_FAILURE));
                                        } else {
                                            switch (RequestError.getHighLevelError(error)) {
                                                case eNoConnection:
                                                    view.showError(context.getString(R.string.KIT__CONNECTION_ISSUE_NO_DATA));
                                                    break;
                                                default:
                                                    view.showError(context.getString(R.string.KIT__ACCOUNT_CREATION_ERROR));
                                                    break;
                                            }
                                        }
                                    }
                                }
                            });
                            result = true;
                        }
                        return result || previouslyHandled;
                    }
                }
        );
    }

    @Override
    public void checkEmailValidity(String email) {
        // The boolean result is dropped; this entry point exists only for the feedback that
        // validateEmail pushes to the view.
        validateEmail(email);
    }

    @Override
    public void checkPasswordValidity(final String password, final boolean strongValidation) {
        // Strong validation applies the password rules with a per-rule breakdown; otherwise only
        // emptiness is checked, as at sign-in.
        if (strongValidation) {
            validatePassword(password);
        } else {
            validatePasswordPresence(password);
        }
    }

    @Override
    public void checkPasswordEquality(final String password, final String passwordConfirmation) {
        // Weak mode accepts a confirmation that is still a prefix of the password, so the feedback
        // stays positive while the user is partway through typing it.
        checkPasswordMatch(password, passwordConfirmation, true);
    }

    @Override
    public void requestForgotPasswordInstruction() {
        if(view != null) {
            view.showForgotPasswordInstruction(Uri.parse(context.getString(R.string.KIT__FORGOTTEN_PWD_URL)));
        }
    }

    @Override
    public void requestConsents(Locale locale) {
        final SignContract.View view = this.view;
        if (view != null) {

            final List<Consent> consents;
            // EU and any unlisted location use buildConsents, and Japan builds the same three
            // consents inline. USA differs only in marking the marketing consent forced, so
            // isConfirmed reports it as accepted whatever the user picks.
            switch (DeviceUtils.getLocation(context)) {
                case eEU:
                    consents = buildConsents(context);
                    break;
                case eUSA:
                    consents = new ArrayList<>();
                    consents.add(
                            Consent.builder(privacyAndTermsText(context))
                                   .mandatory(true)
                                   .confirmedByDefault(false)
                                   .forced(false)
                                   .flags(TERM_OF_USE | PRIVACY_POLICY)
                                   .build()
                    );

                    consents.add(
                            Consent.builder(marketingConsentText(context))
                                    .mandatory(false)
                                    .confirmedByDefault(false)
                                    .forced(true)
                                    .flags(ADVERTISEMENT)
                                    .build()
                    );

                    consents.add(
                            Consent.builder(context.getString(R.string.KIT__ACCOUNT_ACCEPT_ANALYTICS))
                                    .mandatory(false)
                                    .confirmedByDefault(false)
                                    .forced(false)
                                    .flags(TELEMETRY)
                                    .build()
                    );
                    break;
                case eJapan:
                    consents = new ArrayList<>();
                    consents.add(
                            Consent.builder(privacyAndTermsText(context))
                                    .mandatory(true)
                                    .confirmedByDefault(false)
                                    .forced(false)
                                    .flags(TERM_OF_USE | PRIVACY_POLICY)
                                    .build()
                    );
                    consents.add(
                            Consent.builder(marketingConsentText(context))
                                    .mandatory(false)
                                    .confirmedByDefault(false)
                                    .forced(false)
                                    .flags(ADVERTISEMENT)
                                    .build()
                    );
                    consents.add(
                            Consent.builder(context.getString(R.string.KIT__ACCOUNT_ACCEPT_ANALYTICS))
                                    .mandatory(false)
                                    .confirmedByDefault(false)
                                    .forced(false)
                                    .flags(TELEMETRY)
                                    .build()
                    );
                    break;
                default:
                    consents = buildConsents(context);
                    break;
            }

            view.showConsents(consents);
        }
    }

    @Override
    public void requestLogOutReason() {
        final LogOutManager.Reason reason = logOutManager.getReason();
        // Nothing is shown when no reason is stored. This method leaves the reason in place;
        // clearLogOutReason removes it separately.
        if(reason != null) {
            final SignContract.View view = this.view;
            if (view != null) {
                view.showLogOutReason(reason);
            }
        }
    }

    @Override
    public void clearLogOutReason() {
        logOutManager.clearReason();
    }

    /**
     * Only turns loading on; the failure callbacks are where it is turned off.
     */
    private void showLoading() {
        final SignContract.View view = this.view;
        if (view != null) {
            view.showLoading(true);
        }
    }

    private boolean validateEmail(final String email) {
        // TextUtils.isEmpty treats both null and "" as empty. Any other string passes, and the
        // view is told the email is valid.
        if(TextUtils.isEmpty(email)) {
            final SignContract.View view = this.view;
            if (view != null) {
                view.showEmailValidityError(context.getString(R.string.KIT__INVALID_EMAIL));
            }
            return false;
        } else {
            final SignContract.View view = this.view;
            if (view != null) {
                view.showEmailValiditySuccess();
            }
            return true;
        }
    }

    private boolean validatePassword(final String password) {
        // The per-rule breakdown below is computed only when the overall check fails and a view is
        // attached to receive it.
        final boolean result = RegexUtils.isValidPassword(password);
        if(result) {
            final SignContract.View view = this.view;
            if (view != null) {
                view.showPasswordValiditySuccess();
            }
        } else {
            final SignContract.View view = this.view;
            if (view != null) {
                final boolean[] requiredPasswordConditions = new boolean[passwordConditionCount];
                // The guard keeps the fixed indices 0 to 4 inside an array sized from the
                // resource, which could otherwise be shorter.
                if (passwordConditionCount >= 5) {
                    requiredPasswordConditions[0] = RegexUtils.hasMinimumLength(password);
                    requiredPasswordConditions[1] = RegexUtils.hasLowercase(password);
                    requiredPasswordConditions[2] = RegexUtils.hasUppercase(password);
                    requiredPasswordConditions[3] = RegexUtils.hasDigit(password);
                    requiredPasswordConditions[4] = RegexUtils.hasSpecialCharacter(password);

                    view.showPasswordValidityError(highlightFailedConditions(requiredPasswordConditions));
                }
            }
        }
        return result;
    }

    private SpannableStringBuilder highlightFailedConditions(final boolean[] passwordConditions) {
        // Spans from the previous call are removed first because the same builder is reused. Each
        // false entry then gets red and bold over its range; for {true, false}, only the second
        // condition's range is styled.
        conditionsText.clearSpans();
        final int length = passwordConditions.length;
        for (int i = 0; i < length; ++i) {
            if (!passwordConditions[i]) {
                conditionsText.setSpan(new ForegroundColorSpan(Color.RED), conditionStartIndices[i], conditionEndIndices[i], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                conditionsText.setSpan(new StyleSpan(Typeface.BOLD), conditionStartIndices[i], conditionEndIndices[i], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return conditionsText;
    }

    private boolean validatePasswordPresence(final String password) {
        // Same emptiness rule as validateEmail: null or "" fails and shows the missing-password
        // message, and anything else shows success.
        if(TextUtils.isEmpty(password)) {
            final SignContract.View view = this.view;
            if (view != null) {
                view.showPasswordValidityError(context.getString(R.string.KIT__PWD_NO_COL));
            }
            return false;
        } else {
            final SignContract.View view = this.view;
            if (view != null) {
                view.showPasswordValiditySuccess();
            }
            return true;
        }
    }

    /**
     * Strict mode needs full equality, while weak mode accepts pwdConf as a prefix of pwd. With
     * pwd "secret", "sec" passes weak mode but fails strict mode; "secrets" fails both because it
     * is longer; an empty confirmation passes weak mode.
     */
    private boolean checkPasswordMatch(final String pwd, final String pwdConf, final boolean weak) {
        boolean result = false;
        if (!weak) {
            result = pwd.equals(pwdConf);
        } else {
            final int length = pwdConf.length();
            if (length <= pwd.length()) {
                result = pwdConf.equals(pwd.substring(0, length));
            }
        }

        final SignContract.View view = this.view;
        if(view != null) {
            if(result) {
                view.showPasswordEqualitySuccess();
            } else {
                view.showPasswordEqualityError(context.getString(R.string.KIT__COM_LOGIN_ERROR_PASSWORD_CONFIRM));
            }
        }

        return result;
    }

    /**
     * Builds three consents in display order: mandatory terms and privacy (flags 0x03), optional
     * marketing (0x04) and optional analytics (0x08), none of them pre-confirmed or forced. A
     * fresh list of fresh objects is made on each call, so confirmation state is not shared
     * between requests.
     */
    private List<Consent> buildConsents(final Context context) {
        final List<Consent> consents = new ArrayList<>();

        consents.add(
                Consent.builder(privacyAndTermsText(context))
                       .mandatory(true)
                       .confirmedByDefault(false)
                       .forced(false)
                       .flags(TERM_OF_USE | PRIVACY_POLICY)
                       .build()
        );

        consents.add(
                Consent.builder(marketingConsentText(context))
                       .mandatory(false)
                       .confirmedByDefault(false)
                       .forced(false)
                       .flags(ADVERTISEMENT)
                       .build()
        );

        consents.add(
                Consent.builder(context.getString(R.string.KIT__ACCOUNT_ACCEPT_ANALYTICS))
                       .mandatory(false)
                       .confirmedByDefault(false)
                       .forced(false)
                       .flags(TELEMETRY)
                       .build()
        );

        return consents;
    }

    private static CharSequence marketingConsentText(final Context context) {
        // The string resource is parsed as HTML, so its markup becomes styled spans in the consent
        // label.
        return Html.fromHtml(context.getString(R.string.KIT__COM_ACCEPT_MARKETING));
    }

    private CharSequence privacyAndTermsText(final Context context) {
        final Resources res = context.getResources();

        // Both URL templates are filled with app.appType(), then inserted into the terms text with
        // the terms URL as the first argument and the privacy URL as the second. The result is
        // parsed as HTML, so any links in it become clickable spans.
        final String privacyURL = String.format(res.getString(R.string.KIT__DORDATIX_PRIVACY_POLICY_URL), app.appType());
        final String termsOfUseURL = String.format(res.getString(R.string.KIT__DORDATIX_TERM_OF_USE_URL), app.appType());

        final String text = String.format(res.getString(R.string.KIT__ACCOUNT_ACCEPT_TERMS_AND_DATA), termsOfUseURL, privacyURL);
        return Html.fromHtml(text);
    }
}
