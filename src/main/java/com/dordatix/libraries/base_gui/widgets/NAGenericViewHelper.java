package com.dordatix.libraries.base_gui.widgets;

import android.content.Context;
import android.content.ContextWrapper;

import com.dordatix.libraries.base_gui.widgets.views.INAGView;

public class NAGenericViewHelper {
    @SuppressWarnings("unused")
    DordatixGenericActivity activity;
    @SuppressWarnings("unused")
    INAGView view;

    boolean initialized = false;

    /**
     * Accepts the activity itself or a ContextWrapper whose base context is the activity. Only one
     * level of wrapping is unwrapped, and any other base context fails the cast.
     */
    public NAGenericViewHelper(final Context context, final INAGView i_View) {
        activity = null;
        if (context instanceof DordatixGenericActivity) {
            activity = (DordatixGenericActivity) context;
        } else {
            if (context instanceof ContextWrapper) {
                activity = (DordatixGenericActivity)((ContextWrapper)context).getBaseContext();
            }
        }
        view = i_View;
    }

    /**
     * Only the first call changes the flag; later calls do nothing.
     */
    public final void initialize() {
        if (!initialized) {
            initialized = true;

        }
    }
}
