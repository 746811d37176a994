package com.dordatix.libraries.base_gui.widgets.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dordatix.libraries.base_gui.widgets.NAGenericViewHelper;

public abstract class NAGLinearLayout extends LinearLayout implements INAGView {
    protected NAGenericViewHelper viewHelper;

    /** Set on the first attach, when initialize() has run. */
    private boolean viewInitialized = false;

    public NAGLinearLayout(final Context context) {
        super(context);
        initHelper(context);
    }

    public NAGLinearLayout(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHelper(context);
    }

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
        // The subclass sets itself up (injection, bound children, listeners) once, on the first
        // attach, when its inflated children are in place.
        if (!viewInitialized) {
            viewInitialized = true;
            initialize();
        }
    }

    /** Subclass hook, run once on the first attach to a window; by default it sets up the views. */
    public void initialize() {
        setUpViews();
    }

    /** Subclass hook of the views' set-up (the sign-up form's), run from initialize(). */
    public void setUpViews() {
    }
}
