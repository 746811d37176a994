/*
 * A LinearLayout for settings screens that owns a hidden loading banner as its first child and
 * animates layout changes among its children. The banner's text can come from index 0 of
 * WeatherStyleableIds.TINT_ATTRS in the layout attributes, and callers show or hide the banner
 * through the public loadingView field.
 */
package com.dordatix.android.netatui.ui.settings;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.weather.attrs.WeatherStyleableIds;
import com.dordatix.dordatix.R;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public class SettingsLinearLayout extends LinearLayout {
    public final SettingsLoadingView loadingView;

    public SettingsLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Animates child additions, removals and visibility changes, so switching loadingView
        // between GONE and VISIBLE moves the other rows smoothly instead of making them jump.
        setLayoutTransition(new LayoutTransition());

        loadingView = new SettingsLoadingView(context, null);
        loadingView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingView.setVisibility(View.GONE);
        ViewCompat.setElevation(loadingView, context
            .getResources()
            .getDimensionPixelOffset(R.dimen.nui_default_elevation_2));

        // Index 0 puts the banner before the children declared in XML, because the inflater adds
        // those after this constructor returns.
        addView(loadingView, 0);

        // Custom attributes
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, WeatherStyleableIds.TINT_ATTRS);

        try {
            String loadingText = typedArray.getString(0);
            if (loadingText != null) {
                loadingView.setText(loadingText);
            }
        } finally {
            typedArray.recycle();
        }
    }

}
