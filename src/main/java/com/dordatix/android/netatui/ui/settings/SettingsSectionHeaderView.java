/*
 * A text view for settings section headings, styled from Nui_Settings_SectionHeader.
 */
package com.dordatix.android.netatui.ui.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatTextView;

import com.dordatix.dordatix.R;

public class SettingsSectionHeaderView extends AppCompatTextView {
    public SettingsSectionHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsSectionHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The style is layered as a theme over the caller's context, so attributes this view
        // resolves come from it, while the caller's own context is left unchanged.
        super(new ContextThemeWrapper(context, R.style.Nui_Settings_SectionHeader), attrs, defStyleAttr);
    }
}
