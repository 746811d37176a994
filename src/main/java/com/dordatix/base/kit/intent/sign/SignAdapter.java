/*
 * Feeds a ViewPager exactly two pages: the sign-in view at position 0 and the sign-up view at
 * position 1. It funnels both views' user events into one adapter-level Listener. Two fixed view
 * listeners are built once in the constructor, and each is attached to its view only when the
 * pager instantiates that page. Each one forwards to whatever is in the listener field when the
 * event fires. So the field can be set or swapped after construction, and events are dropped while
 * it is null.
 */
package com.dordatix.base.kit.intent.sign;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;
import java.util.Locale;

class SignAdapter extends PagerAdapter {

    private final SignInView.Listener signInListener;
    private final SignUpView.Listener signUpListener;
    private SignInView signInView;
    private SignUpView signUpView;
    /* package */ Listener listener;

    SignAdapter(SignInView signInView, SignUpView signUpView) {
        this.signInView = signInView;
        this.signUpView = signUpView;
        // Sign-in events turn text changes into validity checks. Password checks carry isSignUp
        // false so the receiver can tell which form asked.
        signInListener = new SignInView.Listener() {
            @Override
            public void onSignInRequested(String email, String password) {
                if (listener != null) {
                    listener.onSignInRequested(email, password);
                }
            }

            @Override
            public void onForgotPasswordInstructionRequested() {
                if (listener != null) {
                    listener.onForgotPasswordInstructionRequested();
                }
            }

            @Override
            public void onEmailTextChanged(String email) {
                if (listener != null) {
                    listener.onCheckEmailValidityRequested(email);
                }
            }

            @Override
            public void onPasswordTextChanged(String password) {
                if (listener != null) {
                    listener.onCheckPasswordValidityRequested(password, false);
                }
            }
        };
        // Sign-up events carry isSignUp true for password checks. They also report
        // confirmation-password edits as an equality check, and consent requests with the chosen
        // locale.
        signUpListener = new SignUpView.Listener() {
            @Override
            public void onSignUpRequested(String email, String password, String confirmationPassword, List<Consent> consents,
                    Locale locale, String code) {
                if (listener != null) {
                    listener.onSignUpRequested(email, password, confirmationPassword, consents, locale, code);
                }
            }

            @Override
            public void onEmailTextChanged(String email) {
                if (listener != null) {
                    listener.onCheckEmailValidityRequested(email);
                }
            }

            @Override
            public void onPasswordTextChanged(String password) {
                if (listener != null) {
                    listener.onCheckPasswordValidityRequested(password, true);
                }
            }

            @Override
            public void onConfirmationPasswordTextChanged(String password, String confirmationPassword) {
                if (listener != null) {
                    listener.onCheckPasswordEqualityRequested(password, confirmationPassword);
                }
            }

            @Override
            public void onConsentsRequested(Locale locale) {
                if (listener != null) {
                    listener.onConsentsRequested(locale);
                }
            }
        };
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view;
        // Any position other than 0 or 1 throws. Because getCount returns 2, the pager should not
        // ask for other positions.
        switch (position) {
            case 0:
                signInView.setListener(signInListener);
                view = signInView.getView();
                break;
            case 1:
                signUpView.setListener(signUpListener);
                view = signUpView.getView();
                break;
            default:
                throw new IllegalStateException("Unknown tab index.");
        }
        // The page view itself is returned as the key object, which is why isViewFromObject only
        // tests equality with the view.
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

    @Override
    public final int getCount() {
        return 2;
    }

    /**
     * Single sink for both pages. onSignUpRequested receives the sign-up view's code argument as
     * referralCode.
     */
    public interface Listener {

        void onCheckEmailValidityRequested(String email);
        void onCheckPasswordValidityRequested(String password, boolean isSignUp);
        void onCheckPasswordEqualityRequested(String password, String confirmationPassword);

        void onConsentsRequested(Locale locale);

        void onSignInRequested(String email, String password);

        void onForgotPasswordInstructionRequested();

        void onSignUpRequested(String email, String password, String confirmationPassword, List<Consent> consents,
                Locale locale, String referralCode);

    }

}
