/*
 * Two-page ViewPager adapter holding a sign-in form and a sign-up form. Each form gets its own
 * listener, built once in the constructor, which forwards form events to the SignInPresenter of
 * the host, and the host must be a MultiTabSignView. Until host is set, every listener call is
 * dropped. The pages are the forms' own views, added to the container when the pager asks for
 * them.
 */
package com.dordatix.base.kit.intent.sign;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.navigation2.SignInAnalyticsRunnable;
import app.navigation2.SignInPresenter;

import com.dordatix.dordatix.R;

import java.util.List;
import java.util.Locale;

public final class SignPagerAdapter extends PagerAdapter {
    public final SignInView signInTab;
    public final SignUpView signUpTab;
    /**
     * Set from outside after construction, and the listeners read it on each call; a non-null
     * value that is not a MultiTabSignView with a SignInPresenter throws ClassCastException.
     */
    public PagerSignListener host;
    public final SignInView.Listener signInListener;
    public final SignUpView.Listener signUpListener;

    public SignPagerAdapter(SignInView sign_in_tab, SignUpView sign_up_tab) {
        super();
        this.signInTab = sign_in_tab;
        this.signUpTab = sign_up_tab;
        signInListener = new SignInView.Listener() {
            @Override
            public void onSignIn(String email, String password) {
                if (host != null) {
                    SignInPresenter presenter =
                            (SignInPresenter) ((MultiTabSignView) host).presenter;

                    // A fresh SignInAnalyticsRunnable is passed with every sign-in attempt.
                    presenter.signIn(email,
                            password,
                            new SignInAnalyticsRunnable());
                }
            }

            @Override
            public void onForgotPassword(String password) {
                if (host != null) {
                    SignInPresenter presenter =
                            (SignInPresenter) ((MultiTabSignView) host).presenter;

                    // On the sign-in page this callback carries the password field's text (see
                    // SignInFieldWatcher) and only checks that a password is present.
                    presenter.validatePasswordPresent(password);
                }
            }

            @Override
            public void onCancel() {
                if (host != null) {
                    SignInPresenter presenter =
                            (SignInPresenter) ((MultiTabSignView) host).presenter;

                    // Opens the forgotten-password URL through the presenter's own view, not
                    // through host; if the presenter holds no view, the call does nothing.
                    SignView signView = presenter.view;
                    if (signView != null) {
                        signView.openUrl(Uri.parse(presenter.context.getString(R.string.KIT__FORGOTTEN_PWD_URL)));
                    }
                }
            }

            @Override
            public void onSignUp(String email) {
                if (host != null) {
                    SignInPresenter presenter =
                            (SignInPresenter) ((MultiTabSignView) host).presenter;

                    presenter.validateEmail(email);
                }
            }
        };
        signUpListener = new SignUpView.Listener() {
            @Override
            public void onForgotPassword(String password) {
                if (host != null) {
                    SignInPresenter presenter =
                            (SignInPresenter) ((MultiTabSignView) host).presenter;

                    // On the sign-up page the same callback name checks password strength instead
                    // of presence.
                    presenter.checkPasswordStrength(password);
                }
            }

            @Override
            public void onEmailNext(String email) {
                if (host != null) {
                    SignInPresenter presenter =
                            (SignInPresenter) ((MultiTabSignView) host).presenter;

                    // Loads consent options for the given email.
                    presenter.loadConsentOptions(email);
                }
            }

            @Override
            public void onPasswordNext(String email,
                                       String password) {
                if (host != null) {
                    SignInPresenter presenter =
                            (SignInPresenter) ((MultiTabSignView) host).presenter;

                    // Receives the password and confirmation text from
                    // SignUpPasswordConfirmWatcher under these parameter names; the third argument
                    // is always true here.
                    presenter.validatePasswordMatch(email,
                            password,
                            true);
                }
            }

            @Override
            public void onCreateAccount(String accountEmail,
                                 String password,
                                 String confirmationPassword,
                                 List<ConsentItem> consents,
                                 Locale userLocale,
                                 String formattedPhoneNumber) {
                if (host != null) {
                    SignInPresenter presenter =
                            (SignInPresenter) ((MultiTabSignView) host).presenter;

                    // All six form values pass unchanged to the presenter's signUp.
                    presenter.signUp(accountEmail,
                            password,
                            confirmationPassword,
                            consents,
                            userLocale,
                            formattedPhoneNumber);
                }
            }

            @Override
            public void onSignUp(String accountEmail) {
                if (host != null) {
                    SignInPresenter presenter =
                            (SignInPresenter) ((MultiTabSignView) host).presenter;

                    presenter.validateEmail(accountEmail);
                }
            }
        };
    }

    @Override
    public int getCount() {
        // Fixed at two pages, where 0 is sign-in and 1 is sign-up; instantiateItem must cover
        // exactly these indexes.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so plain equality identifies
        // it.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        switch (position) {
            case 0:
                // The listener is set again each time the page is created, before its view is
                // added.
                signInTab.setListener(signInListener);
                View tabContentView = this.signInTab.getView();
                container.addView(tabContentView);
                return tabContentView;
            case 1:
                signUpTab.setListener(signUpListener);
                View tabContentView2 = this.signUpTab.getView();
                container.addView(tabContentView2);
                return tabContentView2;
        }

        // Reached only for a position other than 0 or 1, which getCount rules out.
        throw new IllegalStateException("Unknown tab index.");
    }

    public interface PagerSignListener {
    }
}
