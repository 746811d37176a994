package com.dordatix.dordatix.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a view's content clear of the status bar and the display cutout: the view gets, on top of
 * its own padding, the inset of the status bar and cutout on the top, left and right, and with
 * includeBottom also at the bottom. The padding follows the insets each time they change.
 */
public final class CutoutUtils {

    private CutoutUtils() {
    }

    public static void applyCutoutPadding(Context context, View view, boolean includeBottom) {
        if (view == null) {
            return;
        }
        final int left = view.getPaddingLeft();
        final int top = view.getPaddingTop();
        final int right = view.getPaddingRight();
        final int bottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets cutout = insets.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.displayCutout());
            v.setPadding(left + cutout.left, top + cutout.top, right + cutout.right,
                    bottom + (includeBottom ? cutout.bottom : 0));
            return insets;
        });
        ViewCompat.requestApplyInsets(view);
    }

    public static void adjustForCutout(Context context, View view, boolean includeBottom) {
        applyCutoutPadding(context, view, includeBottom);
    }

    public static void adjustViewForCutout(Context context, View view, boolean includeBottom) {
        applyCutoutPadding(context, view, includeBottom);
    }

    public static void applyCutout(Context context, View view, boolean includeBottom) {
        applyCutoutPadding(context, view, includeBottom);
    }

    public static void applyCutoutInsets(Context context, View view, boolean includeBottom) {
        applyCutoutPadding(context, view, includeBottom);
    }

    /**
     * Same for the toolbar of an activity.
     */
    public static void initToolbar(Activity activity, View toolbar, boolean includeBottom) {
        applyCutoutPadding(activity, toolbar, includeBottom);
    }
}
