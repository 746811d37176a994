/*
 * A banner row that inflates its own layout into itself, centres its children vertically and fills
 * its background with the theme's colorAccent, falling back to nui_orange. Both setText overloads
 * write to the text view found after inflation.
 */
package com.dordatix.android.netatui.ui.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.theme.ThemeUtils;
import com.dordatix.dordatix.R;

public class SettingsLoadingView extends LinearLayout {

    public final TextView textView;

    public SettingsLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.nui_view_settings_loading, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(ThemeUtils.resolveColor(context, R.attr.colorAccent, R.color.nui_orange));

        // This lookup must come after the inflate call, because the child does not exist before
        // it.
        textView = findViewById(R.id.settings_loading_textview);
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
