/*
 * Finds the DordatixGenericActivity behind a view's context and uses it to hide the keyboard, and
 * keeps a one-time initialization flag.
 */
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

    /** The context the view was built with. */
    public Context context;

    public NAGenericViewHelper(final Context context, final INAGView i_View) {
        activity = null;
        // A DordatixGenericActivity is used directly. Any other ContextWrapper is unwrapped one
        // level and its base context is cast, which throws ClassCastException if the base is of
        // another type. Other contexts leave activity null.
        if (context instanceof DordatixGenericActivity) {
            activity = (DordatixGenericActivity) context;
        } else {
            if (context instanceof ContextWrapper) {
                activity = (DordatixGenericActivity)((ContextWrapper)context).getBaseContext();
            }
        }
        view = i_View;
        this.context = context;
    }

    /** A string of the app's resources in the current locale. */
    public static String getString(final int id) {
        return com.dordatix.dordatix.nslibrary.NABaseApp.getLocalizedString(id);
    }

    /** Hides the soft keyboard of the view's activity. */
    public final void hideKeyboard() {
        com.dordatix.library.utils.UtilsKeyboard.hideKeyboard(activity);
    }

    /**
     * Only the first call sets the flag; later calls do nothing.
     */
    public final void initialize() {
        if (!initialized) {
            initialized = true;

        }
    }
}
