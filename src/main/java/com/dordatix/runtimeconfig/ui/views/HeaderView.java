/*
 * Section header row for the config list that shows a single line of text bound from plain String
 * items.
 */
package com.dordatix.runtimeconfig.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordatix.dordatix.R;

class HeaderView extends FrameLayout implements ItemView<String> {
    private TextView titleView;

    public HeaderView(Context context) {
        super(context);
        initialize(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    private void initialize(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cfg_section_header, this);
        titleView = findViewById(R.id.cfg_title);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row's height comes from the cfg_section_height dimension in pixels, whatever height
        // the parent asks for, while the width request passes through unchanged.
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.cfg_section_height);
        super.onMeasure(widthMeasureSpec, height);
    }

    @Override
    public void bindItem(String item) {
        titleView.setText(item);
    }

    @Override
    public void unbindItem() {
        // Clearing the text stops a recycled header from showing the previous section's title
        // before it is bound again.
        titleView.setText("");
    }
}
