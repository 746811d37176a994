/*
 * Horizontal row holding one title text view inflated from a layout, whose text is set from a
 * string resource through setViewModel.
 */
package com.dordatix.android.kit.weather.management.product.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.dordatix.dordatix.R;

public class HeaderView extends LinearLayout {

    public final TextView title;

    public HeaderView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.kw_view_header_row, this);
        setOrientation(HORIZONTAL);

        // Looked up only after the inflate call above has added the layout's children to this
        // view; before that, findViewById would return null.
        title = findViewById(R.id.kw_header_title);
    }

    public void setViewModel(final @StringRes int title) {
        this.title.setText(title);
    }
}
