/*
 * Loading placeholder that inflates a layout into itself, puts a loading string in its message
 * text, and lays out its content vertically and centred.
 */
package com.dordatix.base.kit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.common.kit.res.ui.UiIds;
import lib.common.kit.res.ui.UiLayouts;
import lib.common.kit.res.ui.UiStrings;

@Deprecated
public class LoadingView extends LinearLayout {
    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(UiLayouts.kui_view_loading, this);
        TextView message = (TextView) findViewById(UiIds.loading_view_message);
        String msgText = context.getString(UiStrings.KIT__LOADING);
        message.setText(msgText);
        // 17 is Gravity.CENTER and orientation 1 is VERTICAL. Being clickable makes the view
        // consume taps, so they do not pass through to views behind it.
        setGravity(17);
        setOrientation(1);
        setClickable(true);
    }
}
