/*
 * A vertical list of consent rows shown in the sign-up footer. The constructor sets padding from
 * the footer dimensions and reads an optional text appearance. setViewModel rebuilds the children
 * from a list, adding one ConsentView for each consent not marked required, with a bottom margin,
 * its accepted state, its label and the text appearance when one was given. When the view is
 * attached and a listener is set, it reaches through that listener to the sign-up view's listener
 * and calls onEmailNext.
 */
package com.dordatix.base.kit.intent.sign;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dordatix.dordatix.R;

import app.dashboard.CallbackDispatcher;
import app.dashboard.StyleableIds;

import java.util.List;

public class ConsentsView extends LinearLayout {

    public final int textAppearance;
    public List<ConsentItem> consents;
    /**
     * Set by DefaultSignUpView to a CallbackDispatcher wrapping itself, which is the shape
     * onAttachedToWindow casts to.
     */
    public ConsentsListener listener;

    public ConsentsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        // Left and right padding share one dimension, the top uses another, and the bottom is
        // zero.
        int signUpLeftRightMargin = context.getResources()
                                            .getDimensionPixelSize(R.dimen.sign_up_footer_content_margin_left_right);
        int signUpTopMargin = context.getResources()
                                            .getDimensionPixelSize(R.dimen.sign_up_footer_content_margin_top_down);
        setPadding(signUpLeftRightMargin, signUpTopMargin, signUpLeftRightMargin, 0);

        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.styleableIds);
        try {
            // Index 0 of StyleableIds.styleableIds; -1 means the attribute was absent, and rows
            // then keep their default text style.
            textAppearance = a.getResourceId(0, -1);
        } finally {
            a.recycle();
        }
    }

    public void setViewModel(List<ConsentItem> consents) {
        this.consents = consents;
        // Clearing first makes each call replace the rows instead of appending to them. Required
        // consents get no row, so a list holding only required items leaves the view empty.
        removeAllViews();
        for(ConsentItem consent : consents) {
            if(!consent.required) {
                Context context = getContext();
                int topMargin = context.getResources().getDimensionPixelSize(R.dimen.sign_up_footer_content_margin_top_down);
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only a bottom margin, which spaces each row from the next one.
                params.setMargins(0, 0, 0, topMargin);

                ConsentView consentView = new ConsentView(context, null);
                consentView.consent = consent;
                consentView.checkBox.setChecked(consent.isAccepted());
                consentView.label.setText(consent.label);
                consentView.setLayoutParams(params);
                if (textAppearance != -1) {
                    consentView.label.setTextAppearance(consentView.getContext(), textAppearance);
                }
                addView(consentView);
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(listener != null) {
            // This assumes the listener is a CallbackDispatcher whose target is a
            // DefaultSignUpView. Any other listener throws ClassCastException here. On every
            // attach, onConsentChanged receives null. (onConsentChanged is SignUpView.Listener's
            // onEmailNext, as the signv2 ConsentsView calls it on attach: the consents are loaded again.)
            SignUpView.Listener signUpListener = ((DefaultSignUpView) ((CallbackDispatcher) listener).target).signListener;
            if (signUpListener != null) {
                signUpListener.onEmailNext(null);
            }
        }
    }

    public void setListener(ConsentsListener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods, so it serves only as the handle that onAttachedToWindow casts.
     */
    public interface ConsentsListener { }

}
