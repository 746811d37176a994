/*
 * Runs as a progress spinner that is always indeterminate, however it is created.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The indeterminate round progress spinner of the legacy screens.
 */
public class ProgressBarSpinner extends ProgressBar {

    /**
     * Each constructor sets indeterminate after super(), which overrides any value a layout
     * attribute or style gave.
     */
    public ProgressBarSpinner(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public ProgressBarSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public ProgressBarSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setIndeterminate(true);
    }
}
