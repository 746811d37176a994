/*
 * Wraps a context in a ContextThemeWrapper for the materialThemeOverlay found in the attributes or
 * default style. It returns the context unchanged when no overlay is set, or when the context is
 * already a wrapper for that same theme. When it wraps, it reapplies the view's own theme
 * attribute on top, so a theme set on the view overrides the overlay.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.dordatix.dordatix.R;

public final class ThemeOverlayHelper {

    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] THEME_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static Context wrapWithOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // Zero means no overlay is set.
        int overlayThemeResId = styledAttrs.getResourceId(0, 0);

        styledAttrs.recycle();

        // This prevents wrapping twice when a parent already applied the same overlay.
        boolean alreadyWrapped = context instanceof ContextThemeWrapper &&
                ((ContextThemeWrapper) context).getThemeResId() == overlayThemeResId;

        if (overlayThemeResId != 0 && !alreadyWrapped) {
            ContextThemeWrapper wrapped = new ContextThemeWrapper(context, overlayThemeResId);
            // The theme attributes are read through the original context, not the new wrapper.
            styledAttrs = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int themeResId = styledAttrs.getResourceId(0, 0);
            int androidThemeResId = styledAttrs.getResourceId(1, 0);
            styledAttrs.recycle();

            // The value at index 0 of THEME_ATTRS, android's theme attribute, is preferred, with
            // the app's attribute at index 1 as the fallback.
            if (themeResId == 0) {
                themeResId = androidThemeResId;
            }

            if (themeResId != 0) {
                // With force set to true, the view's theme replaces values the overlay already
                // set.
                wrapped.getTheme().applyStyle(themeResId, true);
            }

            return wrapped;
        } else {
            return context;
        }
    }
}
