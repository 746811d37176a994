/*
 * Shows or hides the soft keyboard. Showing toggles it with SHOW_FORCED, so a keyboard that is
 * already shown gets toggled, while hiding uses the window token of the given view.
 */
package com.dordatix.base.kit.intent.sign;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SoftInputHelper {

    public static void toggleSoftInput(View view,
                                       Context context,
                                       boolean isVisible) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isVisible) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
