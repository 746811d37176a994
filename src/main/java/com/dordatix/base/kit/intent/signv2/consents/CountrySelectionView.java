/*
 * Presents the current country as a tappable row around a country picker and exposes the selection
 * to the sign-up flow. Both constructors run initView, which inflates the layout, gives the row
 * the theme's selectable background, turns off the picker's own tap handling, and routes clicks
 * and country changes through separate listeners. setCountrySelectionListener stores a listener
 * and at once reports the current country code to the sign-up listener. setExcludedCountries hands
 * the picker a comma-separated list.
 */
package com.dordatix.base.kit.intent.signv2.consents;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.search.SignUpCountryChangeListener;
import com.google.android.material.search.OptionalHeaderOrCountryClickListener;
import com.hbb20.CountryCodePicker;
import com.dordatix.base.kit.intent.sign.SignUpView;
import com.dordatix.base.kit.intent.signv2.SignUpViewV2Impl;
import com.dordatix.dordatix.R;

import java.util.List;

import app.navigation2.ErrorForwarder;

public class CountrySelectionView extends ConstraintLayout {

    public CountryCodePicker countryPicker;
    public CountrySelectionListener selectionListener = null;

    public CountrySelectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public CountrySelectionView(Context context, AttributeSet attributeSet, int styleAttrId) {
        super(context, attributeSet, styleAttrId);
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.sign_up_country_selection_view, this);

        TypedValue outValue = new TypedValue();
        // Resolves selectableItemBackground so the row shows the theme's touch feedback; passing
        // true for resolveRefs yields a resource id that setBackgroundResource can use.
        getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);

        setClickable(true);
        setBackgroundResource(outValue.resourceId);

        countryPicker = findViewById(R.id.sign_up_view_current_country);
        // The picker does not react to taps itself; taps on the whole row reach the click listener
        // set below.
        countryPicker.setCcpClickable(false);
        countryPicker.setCustomDialogTextProvider(new CountryDialogTextProvider(this));

        setOnClickListener(new OptionalHeaderOrCountryClickListener(this, 2));
        countryPicker.setOnCountryChangeListener(new SignUpCountryChangeListener(this));
    }

    public String getSelectedCountryNameCode() {
        return countryPicker.getSelectedCountryNameCode();
    }

    public void setCountrySelectionListener(CountrySelectionListener selectionListener) {
        this.selectionListener = selectionListener;
        countryPicker.getSelectedCountryNameCode();
        // Requires the listener to be an ErrorForwarder whose callback is a SignUpViewV2Impl, or a
        // ClassCastException is thrown.
        SignUpViewV2Impl signUpView2 = (SignUpViewV2Impl) ((ErrorForwarder) this.selectionListener).getCallback();
        SignUpView.Listener signUpListener = signUpView2.listener;
        if (signUpListener != null) {
            signUpListener.onEmailNext(signUpView2.countrySelection.getSelectedCountryNameCode());
        }
    }

    public void setExcludedCountries(List<String> list) {
        // Joins the codes with commas and no trailing comma: ["FR","DE"] gives "FR,DE", and a
        // one-item list has no comma.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i));
            if (i < list.size() - 1) {
                builder.append(',');
            }
        }
        countryPicker.setExcludedCountries(builder.toString());
    }

    public interface CountrySelectionListener {
    }
}
