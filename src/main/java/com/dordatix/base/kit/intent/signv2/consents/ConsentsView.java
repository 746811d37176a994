/*
 * Shows one switch row for each optional consent in a vertical list. setViewModel replaces all
 * rows with new ConsentView children and applies a text appearance read from the layout
 * attributes. Toggling a row writes straight into the shared ConsentItem objects, so the caller's
 * list reflects the user's choices. On attach, a listener that has been set is unwrapped to reach
 * the sign-up view, and its selected country code is forwarded.
 */
package com.dordatix.base.kit.intent.signv2.consents;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dordatix.base.kit.intent.sign.ConsentItem;
import com.dordatix.base.kit.intent.sign.SignUpView;
import com.dordatix.base.kit.intent.signv2.SignUpViewV2Impl;

import app.dashboard.StyleableIds;

import java.util.List;

import app.navigation2.MultiCallbackAdapter;

public class ConsentsView extends LinearLayout {

    public final int textAppearanceRes;
    public List<ConsentItem> consents;
    public ConsentsListener listener;

    public ConsentsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ConsentsView(Context context, AttributeSet attributeSet, int styleAttrId) {
        super(context, attributeSet, styleAttrId);
        setOrientation(LinearLayout.VERTICAL);
        int theTextAppearance = -1;

        // Reads the first entry of the StyleableIds array as a resource id, with -1 as the
        // default; recycle runs in finally so the TypedArray is released even if the read throws.
        final TypedArray a = getContext().obtainStyledAttributes(attributeSet, StyleableIds.styleableIds);
        try {
            theTextAppearance = a.getResourceId(0, -1);
        } finally {
            a.recycle();
        }

        textAppearanceRes = theTextAppearance;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ConsentsListener l = listener;
        if (l != null) {
            // Requires the listener to be a MultiCallbackAdapter whose target is a
            // SignUpViewV2Impl; any other type throws ClassCastException here.
            MultiCallbackAdapter consentsViewListener = (MultiCallbackAdapter) l;
            SignUpViewV2Impl signUpView2 = (SignUpViewV2Impl) consentsViewListener.target;
            SignUpView.Listener signUpListener = signUpView2.listener;
            if (signUpListener != null) {
                signUpListener.onEmailNext(signUpView2.countrySelection.getSelectedCountryNameCode());
            }
        }
    }

    public void setViewModel(List<ConsentItem> consents) {
        this.consents = consents;
        // Clears earlier rows so that repeated calls rebuild the list rather than append to it.
        removeAllViews();
        for (ConsentItem consent : consents) {
            // Required consents get no row: for items [A required, B, C], only B and C are added.
            if (!consent.required) {
                Context context = getContext();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ConsentView view = new ConsentView(context, null);
                view.consent = consent;
                // Because consent is already assigned, a listener call fired by setChecked writes
                // the same value back to the item.
                view.consentSwitch.setChecked(consent.checked);
                view.consentText.setText(consent.label);
                view.setLayoutParams(params);
                int textAppearance = textAppearanceRes;
                // -1 means no text appearance was given in the layout attributes
                if (textAppearance != -1) {
                    view.consentText.setTextAppearance(view.getContext(), textAppearance);
                }
                addView(view);
            }
        }
    }

    public void setListener(ConsentsListener listener) {
        this.listener = listener;
    }

    public interface ConsentsListener {
    }
}
