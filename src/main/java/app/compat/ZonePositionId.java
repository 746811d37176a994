package app.compat;

import android.os.Build;

/**
 * Guards the building of system device controls: Control, its builders and templates exist from
 * Android 11 (API 30) on.
 */
public final class ZonePositionId {

    public static void check() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            throw new UnsupportedOperationException("Device controls need API 30, this is " + Build.VERSION.SDK_INT);
        }
    }
}
