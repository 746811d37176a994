/*
 * A tabbed host that implements SignView for the sign-in and sign-up pages and relays most calls
 * to whichever page is current, with tab 0 for sign-in and tab 1 for sign-up. bind stores the
 * factory, presenter and starting tab. initViews inflates the layout, tints the progress bar and
 * finds the tab bar, pager and loading overlay. onAttachedToWindow then creates both pages through
 * the factory, wires them into a SignPagerAdapter and links the tabs to the pager in both
 * directions. The listener is expected to be the SignActivity; cancelSignIn and openUrl cast it to
 * that type.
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

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dordatix.base.kit.intent.signv2.SignUpViewV2Impl;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.dordatix.R;

import app.di.DialogReasons;

import java.util.ArrayList;
import java.util.Set;

public class MultiTabSignView extends FrameLayout implements SignPagerAdapter.PagerSignListener, SignView {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public SignInView signInView;
    public SignUpView signUpView;
    public View loadingView;
    /**
     * Cast to SignActivity by cancelSignIn and openUrl, so any other listener type throws
     * ClassCastException there.
     */
    public SignViewListener listener;

    public SignPresenterHandle presenter;
    public SignViewFactory viewFactory;
    /**
     * Index of the page shown first when the view is attached: 0 is sign-in, 1 is sign-up.
     */
    public int selectedTab;
    public Context context;

    public MultiTabSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MultiTabSignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Does not call initViews, so the caller must call it before the view is attached; otherwise
     * viewPager and the other widgets stay null.
     */
    public MultiTabSignView(Context context) {
        super(context);
    }

    private void setProgressColor(Context context)
    {
        int[] attrs = new int[] {
                R.attr.kit_sign_main_color
        };
        // Reads the theme colour kit_sign_main_color, falling back to colorAccent, and tints the
        // indeterminate drawable with it in SRC_IN mode.
        TypedArray attributes = context.obtainStyledAttributes(null, attrs);
        ProgressBar progressBar = findViewById(R.ViewIds.sign_progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(attributes.getColor(0, getResources().getColor((R.color.colorAccent))), PorterDuff.Mode.SRC_IN);
        attributes.recycle();
    }

    @Override
    public final void setConsents(ArrayList consents) {
        signUpView.setConsents(consents);
    }

    @Override
    public final void cancelSignIn() {
        // Finishing with RESULT_OK replaces the RESULT_CANCELED that SignActivity set in onCreate.
        SignActivity activity = (SignActivity) listener;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void showSessionEnded(DialogReasons.DialogReason dialogReason) {
        DialogHelper.showReasonDialog(context, dialogReason, new ClearMultiTabLogoutReasonAction(this));
    }

    @Override
    public final void showError(FormattedError formattedError) {
        DialogHelper.showErrorDialog(context, formattedError, new MultiTabErrorActionHandler(this));
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // viewFactory comes from bind, so bind must run before the first attach; new pages are
        // created on every attach.
        signInView = viewFactory.createSignInView(context);
        signUpView = viewFactory.createSignUpView(context);
        // The adapter takes the sign-up page as SignUpViewV2Impl, so the factory must return that
        // type or this cast throws ClassCastException.
        SignUpViewV2Impl signUpViewImpl = (SignUpViewV2Impl) signUpView;

        SignPagerAdapter pagerAdapter = new SignPagerAdapter(signInView, signUpViewImpl);
        pagerAdapter.host = this;
        viewPager.setAdapter(pagerAdapter);

        // Pager swipes move the tab indicator, and the tab listener below moves the pager, so each
        // one follows the other.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Hides the keyboard before switching pages.
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if(viewPager != null && imm != null) {
                    imm.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
                }
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Opens on the tab that was passed to bind.
        viewPager.setCurrentItem(selectedTab);
    }

    @Override
    public final void bind(SignViewFactory viewFactory, SignPresenterHandle presenter, int selectedTab) {
        this.presenter = presenter;
        this.viewFactory = viewFactory;
        this.selectedTab = selectedTab;
    }

    @Override
    public final void setEmailError(String emailError) {
        // Sends the error to the page of the current tab; an index other than 0 or 1 is ignored.
        int tabId = viewPager.getCurrentItem();
        if(tabId == 0) {
            signInView.setEmailError(emailError);
        } else if(tabId == 1){
            signUpView.setEmailError(emailError);
        }
    }

    @Override
    public final void submitCurrentTab() {
        // On tab 0 this re-enables the sign-in connect button; on tab 1 it clears the sign-up
        // field errors.
        int tabId = viewPager.getCurrentItem();
        if(tabId == 0) {
            signInView.enableSubmit();
        } else if (tabId == 1) {
            signUpView.clearFields();
        }
    }

    @Override
    public final void submitSignUp() {
        signUpView.shakeConsents();
    }

    @Override
    public final void setConsentStates(int tabId, boolean[] states, Set<String> types) {
        // Skipped while the sign-up page does not exist yet, which is the case before the first
        // attach.
        if(signUpView != null) {
            signUpView.updatePasswordStrength(tabId, states, types);
        }
    }

    @Override
    public final boolean isFormValid() {
        // On tab 0 the result is always false; on tab 1 it is the sign-up page's goBack result.
        // SignActivity finishes when the result is false, so back on the sign-in tab always closes
        // the screen.
        int tabId = viewPager.getCurrentItem();
        if(tabId == 0) {
            return false;
        } else if (tabId == 1) {
            return signUpView.goBack();
        }
        return false;
    }

    @Override
    public final void setPasswordError(String passwordError) {
        int tabId = viewPager.getCurrentItem();
        if(tabId == 0) {
            signInView.setPasswordError(passwordError);
        } else if (tabId == 1) {
            signUpView.setPasswordError(passwordError);
        }
    }

    @Override
    public final void setConfirmationPasswordError(String confirmationPasswordError) {
        // Always goes to the sign-up page, regardless of the current tab.
        signUpView.setConfirmationPasswordError(confirmationPasswordError);
    }

    @Override
    public final void showLoading(boolean show) {
        if(show) {
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(viewPager != null && imm != null) {
                imm.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
            }
            loadingView.setVisibility(View.VISIBLE);
            // The overlay becomes visible at alpha 0 and fades to 1. setListener(null) removes the
            // hide listener left by an earlier fade-out, so that listener cannot run when this
            // fade-in ends.
            loadingView.setAlpha(0f);
            loadingView
                    .animate()
                    .alpha(1f)
                    .setListener(null);
        } else {
            // Fades the overlay out and hands this view to MultiTabHideOnAnimationEndListener for
            // the end of the animation.
            loadingView
                    .animate()
                    .alpha(0f)
                    .setListener(new MultiTabHideOnAnimationEndListener(this));
        }
    }

    @Override
    public final void resetSignUpForm() {
        signUpView.resetState();
    }

    @Override
    public final void clearErrors() {
        // On tab 0 this clears the sign-in errors; on tab 1 it re-enables the sign-up next button.
        int tabId = viewPager.getCurrentItem();
        if(tabId == 0) {
            signInView.clearFields();
        } else if (tabId == 1) {
            signUpView.enableNextButton();
        }
    }

    @Override
    public final void openUrl(Uri urlToOpen) {
        // Opens the URI with an ACTION_VIEW intent started from the activity, which the listener
        // must be.
        SignActivity activity = (SignActivity) listener;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(urlToOpen);
        activity.startActivity(intent);
    }

    public final void initViews(Context context)
    {
        // Inflate Layout
        LayoutInflater.from(context).inflate(R.layout.view_sign_tabs, this);
        // Kept for the dialogs, the keyboard service and the page factory.
        this.context = context;

        setProgressColor(context);
        // Find views
        tabLayout = findViewById(R.ViewIds.activity_login_tab_layout);
        viewPager = findViewById(R.ViewIds.activity_login_view_pager);
        loadingView = findViewById(R.ViewIds.view_login_loading);
    }

    @Override
    public void setListener(SignViewListener listener) {
        this.listener = listener;
    }
}
