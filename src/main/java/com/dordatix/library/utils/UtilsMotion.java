package com.dordatix.library.utils;

import android.view.MotionEvent;

public class UtilsMotion {

    /**
     * @param action, the {@link MotionEvent#getAction()} to convert to String. The value should be in range 0 and 3 (inclusive).
     * @return the String value of the action
     */
    public static String actionName(int action) {
        // Only these four exact values get a name. Anything else, pointer actions included, gives
        // ACTION_UNKNOWN.
        if (action == MotionEvent.ACTION_DOWN) {
            return "ACTION_DOWN";
        } else if (action == MotionEvent.ACTION_MOVE) {
            return "ACTION_MOVE";
        } else if (action == MotionEvent.ACTION_UP) {
            return "ACTION_UP";
        } else if (action == MotionEvent.ACTION_CANCEL) {
            return "ACTION_CANCEL";
        } else {
            return "ACTION_UNKNOWN";
        }
    }

}
