package window;

import android.content.Context;

import theme.WindowSizeClass;

/**
 * Classifies the current window width: under 600dp Compact, under 840dp Medium, else Expanded.
 */
public final class WindowSizeCalculator {

    private WindowSizeCalculator() {
    }

    public static WindowSizeClass calculate(Context context) {
        int widthDp = context.getResources().getConfiguration().screenWidthDp;
        if (widthDp < 600) {
            return WindowSizeClass.Compact;
        }
        if (widthDp < 840) {
            return WindowSizeClass.Medium;
        }
        return WindowSizeClass.Expanded;
    }
}
