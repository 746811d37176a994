/*
 * A settings row that inflates its layout into itself and shows a title with one value on the
 * right, either text or an icon. Callers set the title, then call setValueText or setValueIcon.
 * Each of those two setters shows its own view and hides the other, so only the last one called is
 * visible. setEnabled fades all three children together.
 */
package com.dordatix.android.kit.weather.management.product.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatix.android.kit.weather.R;
import com.dordatix.android.kit.weather.utils.ColorUtils;
import com.dordatix.base.kit.utils.BackgroundUtils;

public class SettingsRowView extends ConstraintLayout {
    private TextView titleView;
    private TextView valueView;
    private ImageView iconView;

    public SettingsRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated straight into this view, so the lookups below must run after this
        // line or they find nothing.
        LayoutInflater.from(context).inflate(R.layout.kw_view_product_settings_row, this);
        // Only the end side is padded, so the row's content runs flush to its start edge.
        setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.kw_default_padding), 0);
        setBackground(BackgroundUtils.buildBackgroundDrawable(Color.WHITE,
                ColorUtils.getAccentColor(context)));

        titleView = findViewById(R.id.kw_product_settings_title);
        valueView = findViewById(R.id.kw_product_settings_value);
        iconView = findViewById(R.id.kw_product_settings_icon_value);
    }

    public void setTitle(int stringResId) {
        setTitle(getContext().getString(stringResId));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setValueText(String text) {
        valueView.setText(text);
        valueView.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden view's space in the layout, so switching
        // between text and icon does not shift the row.
        iconView.setVisibility(INVISIBLE);
    }

    public void setValueIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(VISIBLE);
        valueView.setVisibility(INVISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled row draws its children at 30% opacity, and enabling the row restores full
        // opacity.
        titleView.setAlpha(enabled ? 1f : 0.3f);
        valueView.setAlpha(enabled ? 1f : 0.3f);
        iconView.setAlpha(enabled ? 1f : 0.3f);
    }
}
