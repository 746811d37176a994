/*
 * Abstract View base that gives every subclass a NAGenericViewHelper, built from the constructor's
 * context, and runs the helper's initialize() each time the view is attached to a window.
 */
package com.dordatix.libraries.base_gui.widgets.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dordatix.libraries.base_gui.widgets.NAGenericViewHelper;

public abstract class NAGView extends View implements INAGView {
    protected NAGenericViewHelper viewHelper;

    public NAGView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initHelper(context);
    }

    public NAGView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initHelper(context);
    }

    private void initHelper(final Context context) {
        if (this.viewHelper == null) {
            this.viewHelper = new NAGenericViewHelper(context, this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // There is no once-only flag here, unlike the linear layout, so the helper's initialize()
        // runs again on every re-attach.
        this.viewHelper.initialize();
    }
}
