/*
 * Inflates the product header layout as this view's own children and keeps the layout's text view
 * for callers to fill. It reads no styled attributes, and the two-argument constructor passes 0 as
 * the default style attribute.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatix.dordatix.R;

class HeaderProductView extends ConstraintLayout {

    public final AppCompatTextView textView;

    public HeaderProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.mm_view_header_product, this, true);
        textView = (AppCompatTextView) findViewById(R.id.text);
    }
}
