/*
 * Shows a centered, vertical loading layout with an optional message line. The message can come
 * from a styled attribute in XML or later from setViewModel.
 */
package com.dordatix.android.netatui.ui.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.dordatix.R;

import app.weather.attrs.WeatherStyleableIds;

public class LoadingView extends LinearLayout {
    public final TextView messageView;

    public LoadingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LoadingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.nui_view_loading, this);
        this.messageView = (TextView) findViewById(R.id.loading_view_message);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        // Being clickable lets this view take touches itself instead of letting them pass to views
        // behind it.
        setClickable(true);
        // Index 0 of this attribute set is read as the message text; with no value given, the
        // message keeps the visibility set in the layout.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, WeatherStyleableIds.SIZE_ATTRS);
        try {
            String string = obtainStyledAttributes.getString(0);
            if (string != null) {
                this.messageView.setText(string);
                this.messageView.setVisibility(View.VISIBLE);
            }
        } finally {
            // The TypedArray is recycled in finally, so it is released even if reading throws.
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Null hides the message with GONE; an empty string keeps it visible with no text.
     */
    public void setViewModel(String str) {
        if (str == null) {
            this.messageView.setVisibility(View.GONE);
            return;
        }
        this.messageView.setText(str);
        this.messageView.setVisibility(View.VISIBLE);
    }
}
