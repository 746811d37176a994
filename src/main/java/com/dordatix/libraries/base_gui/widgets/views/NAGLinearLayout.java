package com.dordatix.libraries.base_gui.widgets.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dordatix.libraries.base_gui.widgets.NAGenericViewHelper;

public abstract class NAGLinearLayout extends LinearLayout implements INAGView {
    protected NAGenericViewHelper viewHelper;

    public NAGLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initHelper(context);
    }

    public NAGLinearLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initHelper(context);
    }

    /**
     * Keeps an existing helper, so a second call from another constructor path never replaces it.
     */
    private void initHelper(final Context context) {
        if (this.viewHelper == null) {
            this.viewHelper = new NAGenericViewHelper(context, this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a view that is detached and reattached initializes its helper
        // again.
        this.viewHelper.initialize();
    }
}
