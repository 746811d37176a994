/*
 * Validates sign-in and sign-up form input, pushes errors, password strength and consent choices
 * to an attached SignView, and starts the sign-in or sign-up requests. signIn and signUp chain the
 * validate and check methods, and each of those also updates the view, so a failing step stops the
 * chain with its error already shown. Request results come back through callbacks that post work
 * to this presenter's Handler. SignUpCallback reads that handler and the view field from outside
 * this class.
 */
package app.navigation2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.dordatix.base.kit.intent.sign.ConsentItem;
import com.dordatix.base.kit.intent.sign.SignInState;
import com.dordatix.base.kit.intent.sign.SignPresenterHandle;
import com.dordatix.base.kit.intent.sign.SignView;
import com.dordatix.dordatix.R;
import com.google.common.collect.ImmutableMap;

import app.navigation.ScreenRouter;
import app.ui.actions.DispatchRunnable;
import api.error.ApiError;
import auth.Scope;
import app.dashboard.RouteHandler;
import app.api.callback.DeviceType;
import app.di.DialogReasons;
import app.errors2.ErrorFormatter;
import app.locale.LocaleUtils2;
import password.PasswordEvaluator;
import password.StrengthResult;
import app.ui4.HomeController;
import app.ui4.ErrorCallback;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class SignInPresenter implements SignPresenterHandle {
    public final Context context;
    public final PasswordEvaluator authRepository;
    /**
     * Created in the constructor with the no-argument Handler, so it posts to the looper of the
     * thread that built the presenter. That thread must have a Looper, or construction throws.
     */
    public final Handler handler;
    public final ScreenRouter consentRepo;
    public final DialogReasons settingsRepo;
    public final HomeController signInUseCase;
    public final EnumSet<Scope> authTypes;
    public final RouteHandler<?> consentSource;
    public final ErrorFormatter signUpPolicy;
    /**
     * Never assigned in this class, and every use is null-checked, so validation and requests
     * still run with no view attached, just without UI feedback.
     */
    public SignView view;

    public SignInPresenter(final Context context, final HomeController signInUseCase, final ScreenRouter consentRepo, final EnumSet<Scope> authTypes, final RouteHandler<?> consentSource, final DialogReasons settingsRepo, final PasswordEvaluator signInDelegate, final ErrorFormatter signUpPolicy) {
        this.authRepository = signInDelegate;
        this.context = context;
        this.signInUseCase = signInUseCase;
        this.authTypes = authTypes;
        this.consentSource = consentSource;
        this.consentRepo = consentRepo;
        this.settingsRepo = settingsRepo;
        this.handler = new Handler();
        this.signUpPolicy = signUpPolicy;
    }

    public final boolean validateEmail(final String s) {
        final boolean b = !TextUtils.isEmpty(s) && Pattern.compile("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+$").matcher(s).matches();
        if (b) {
            if (view != null) {
                view.clearErrors();
            }
        } else if (view != null) {
            view.setEmailError(this.context.getString(R.string.KIT__INVALID_EMAIL));
        }
        return b;
    }

    // When prefixOnly is set, the confirmation only has to match the start of the password.
    public final boolean validatePasswordMatch(
            final String s,
            final String s2,
            final boolean b) {
        final boolean b2 = false;
        boolean b3;
        // Without prefix mode the two strings must be exactly equal.
        if (!b) {
            b3 = s.equals(s2);
        } else {
            b3 = b2;
            // The length guard keeps substring in range, so a confirmation longer than the
            // password fails. An empty confirmation always passes, and s "secret1" with s2 "sec"
            // passes.
            if (s2.length() <= s.length()) {
                b3 = b2;
                if (s.substring(0, s2.length()).equals(s2)) {
                    b3 = true;
                }
            }
        }
        if (b3) {
            if (view != null) {
                view.resetSignUpForm();
            }
        } else if (view != null) {
            view.setConfirmationPasswordError(this.context.getString(R.string.KIT__COM_LOGIN_ERROR_PASSWORD_CONFIRM));
        }
        return b3;
    }

    public final boolean validatePasswordPresent(final String s) {
        // Only checks for non-empty text. On success it calls submitCurrentTab on the view, so a
        // successful signIn validation triggers that view call before loading is shown.
        final boolean empty = TextUtils.isEmpty(s);
        if (empty) {
            if (this.view != null) {
                this.view.setPasswordError(this.context.getString(R.string.KIT__PWD_NO_COL));
            }
        } else if (this.view != null) {
            this.view.submitCurrentTab();
        }
        return !empty;
    }

    /**
     * The returned flag and the displayed percentage come from different rules: the flag needs all
     * five character checks, while the percentage uses the lower of a local score and the
     * evaluator's score.
     */
    public final boolean checkPasswordStrength(final String s) {
        final StrengthResult evaluateStrength = this.authRepository.evaluate(s);
        final int length = s.length();
        int n2 = 0;
        // Local score is 0 for empty text, 4 for 8 to 64 characters with a digit, an upper-case
        // letter, a lower-case letter and a listed special character, 2 for any other text of 8 or
        // more characters, else 1.
        if (length > 0) {
            int n4;
            if (s.matches(
                    "^((?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?=.*[#$%@^&*()+=\\-_\\[\\]'\"\\\\;,./{}|:<>?!~`])).{8,64}$")) {
                n4 = 4;
            } else if (s.matches(".{8,}")) {
                n4 = 2;
            } else {
                n4 = 1;
            }
            n2 = n4;
        }
        // Taking the minimum lets either rater cap the result: for Abcdefg1! the local score is 4,
        // so an evaluator score of 2 gives 2, shown as 50.
        final int min = Math.min(n2, evaluateStrength.score);
        // length, lower case, upper case, digit, special character
        final boolean[] array = {s.matches(".{8,}"), s.matches(".*[a-z].*"), s.matches(".*[A-Z].*"), s.matches(".*\\d.*"), s.matches(".*[#$%@^&*()+=\\-_\\[\\]'\"\\\\;,./{}|:<>?!~`].*")};
        // The flag ignores both scores, so a 70-character password with every character class
        // returns true even though its local score is only 2.
        boolean b = true;
        for (int i = 0; i < array.length; i++) {
            if (!array[i]) {
                b = false;
                break;
            }
        }
        if (view != null) {
            // score goes from 0 to 4, shown as a percentage
            view.setConsentStates(min * 100 / 4, array, evaluateStrength.suggestions);
        }
        return b;
    }

    /**
     * Both policy URL templates are formatted with DeviceType.WeatherStation. The terms URL then
     * fills the first placeholder of the acceptance text and the privacy URL the second, and the
     * result is parsed as HTML.
     */
    public final Spanned buildTermsText(final Context context) {
        final Resources resources = context.getResources();
        final String privacyUrl = resources.getString(R.string.KIT__DORDATIX_PRIVACY_POLICY_URL);
        final RouteHandler<?> consentSource = this.consentSource;
        consentSource.getProductType();
        final String format = String.format(privacyUrl, new Object[]{DeviceType.WeatherStation});
        final String termsUrl = resources.getString(R.string.KIT__DORDATIX_TERM_OF_USE_URL);
        consentSource.getProductType();
        final String format2 = String.format(termsUrl, new Object[]{DeviceType.WeatherStation});
        return Html.fromHtml(String.format(resources.getString(R.string.KIT__ACCOUNT_ACCEPT_TERMS_AND_DATA), new Object[]{format2, format}));
    }

    /**
     * Does nothing without a view. s is compared with ISO country codes, so "US" and "JP" get
     * their own lists and every other value gets the default. Each list holds ids 4, 8 and 3, and
     * signUp reads the first two back.
     */
    public final void loadConsentOptions(final String s) {
        if (view == null) {
            return;
        }
        List<ConsentItem> list;
        if (s.equals(Locale.US.getCountry())) {
            final Context context = this.context;
            list = new ArrayList<ConsentItem>();
            final Spanned fromHtml = Html.fromHtml(context.getString(R.string.KIT__COM_ACCEPT_MARKETING));
            // Only the US marketing item sets the fourth flag to true.
            list.add(new ConsentItem(fromHtml, false, false, true, 4));
            list.add(new ConsentItem(context.getString(R.string.KIT__CONSENT_DATA_SHARING), false, false, false, 8));
            final Spanned buildTermsText = this.buildTermsText(context);
            list.add(new ConsentItem(buildTermsText, true, false, false, 3));
        } else if (s.equals(Locale.JAPAN.getCountry())) {
            final Context context2 = this.context;
            list = new ArrayList<ConsentItem>();
            final Spanned fromHtml2 = Html.fromHtml(context2.getString(R.string.KIT__COM_ACCEPT_MARKETING));
            list.add(new ConsentItem(fromHtml2, false, false, false, 4));
            // Japan shows the analytics text in place of the data-sharing text but keeps id 8.
            list.add(new ConsentItem(context2.getString(R.string.KIT__ACCOUNT_ACCEPT_ANALYTICS), false, false, false, 8));
            final Spanned buildTermsText2 = this.buildTermsText(context2);
            list.add(new ConsentItem(buildTermsText2, true, false, false, 3));
        } else {
            final Context context3 = this.context;
            list = new ArrayList<ConsentItem>();
            final Spanned fromHtml3 = Html.fromHtml(context3.getString(R.string.KIT__COM_ACCEPT_MARKETING));
            list.add(new ConsentItem(fromHtml3, false, false, false, 4));
            list.add(new ConsentItem(context3.getString(R.string.KIT__CONSENT_DATA_SHARING), false, false, false, 8));
            final Spanned buildTermsText3 = this.buildTermsText(context3);
            list.add(new ConsentItem(buildTermsText3, true, false, false, 3));
        }
        this.view.setConsents((ArrayList) list);
    }

    public final void signIn(final String s, final String s2, final Runnable runnable) {
        // The email is checked before the password, and && stops at the first failure, so only one
        // error shows. If either check fails, no request is sent and the runnable never runs.
        if (this.validateEmail(s) && this.validatePasswordPresent(s2)) {
            if (this.view != null) {
                this.view.showLoading(true);
            }
            // Both callbacks go back through handler.post, so their view work runs on the
            // presenter's looper thread.
            final ErrorCallback callback = new ErrorCallback() {
                @Override
                public final void onFailure2() {
                    // The runnable runs first, then SignInState.instance is created if absent,
                    // then the task is posted.
                    runnable.run();
                    if (SignInState.instance == null) {
                        SignInState.instance = new SignInState();
                    }
                    SignInPresenter.this.handler.post(new androidx.room.AttachedViewTask(SignInPresenter.this, 1));
                }

                @Override
                public final boolean onRetry(final ApiError apiError, final boolean b) {
                    SignInPresenter.this.handler.post(new DispatchRunnable(1, SignInPresenter.this, apiError));
                    // Returns false only when b is false and no view is attached.
                    return b || SignInPresenter.this.view != null;
                }
            };
            this.signInUseCase.requestUpdate(s, s2, this.authTypes, callback);
        }
    }

    public final void signUp(final String s, final String s2, final String s3,
                      final List<ConsentItem> list, final Locale locale,
                      final String s4) {
        // Sign-up needs a valid email, a password that passes all five strength checks, and an
        // exact confirmation match, checked in that order with short-circuiting.
        if (this.validateEmail(s) && this.checkPasswordStrength(s2) && this.validatePasswordMatch(s2, s3, false)) {
            final Iterator<ConsentItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                final ConsentItem consentItem = iterator.next();
                // a required consent that is not accepted blocks the sign-up
                if (consentItem.locked && !consentItem.isAccepted()) {
                    // The view is notified through submitSignUp and no request is sent; loading is
                    // never shown on this path.
                    if (this.view != null) {
                        this.view.submitSignUp();
                    }
                    return;
                }
            }
            if (this.view != null) {
                this.view.showLoading(true);
            }
            final ScreenRouter consentRepo = this.consentRepo;
            final String language = locale.getLanguage();
            // The language code and the locale string with extensions removed are sent separately.
            final String string = LocaleUtils2.INSTANCE.withoutExtensions(locale).toString();
            Boolean b = Boolean.FALSE;
            for (final ConsentItem item : list) {
                // (id | 4) == 4 holds only when id has no bits outside 4: ids 0 and 4 match, while
                // 3 (giving 7) and 8 (giving 12) do not. The first match wins, and FALSE stays if
                // none matches.
                if ((item.id | 4) == 4) {
                    b = item.isAccepted();
                    break;
                }
            }
            Boolean b2 = Boolean.FALSE;
            for (final ConsentItem item : list) {
                // Same subset test for the telemetry consent, so ids 0 and 8 match.
                if ((item.id | 8) == 8) {
                    b2 = item.isAccepted();
                    break;
                }
            }
            final ImmutableMap<String, Boolean> of = ImmutableMap.of("accept_advertisement", b, "app_telemetry", b2);
            // The callback keeps the email and password so a successful sign-up can continue from
            // them.
            consentRepo.launch(s, s2, language, string, s4, of, new SignUpCallback(this, s, s2));
        }
    }
}
