package com.dordatix.libraries.base_gui.utils.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Sets a view's background drawable, replacing any background it had.
 */
public final class BackgroundUtils {

    private BackgroundUtils() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
