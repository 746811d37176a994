package com.dordatix.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.Formatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Provides utility actions to deal with Screen topics related actions.
 * Applications may pass null context as parameter if the context is defined using {@link #setAppContext(Context)}
 * either the application throws an exception.
 * 
 */
public class UtilsScreen {

    private static Context appContext;

    /**
     * Applications MUST call this method before utilizing this class with null context parameter.
     */
    public static void setAppContext(Context appContext) {
        UtilsScreen.appContext = appContext;
    }

    /**
     * An explicit context wins. Null falls back to the one from setAppContext, and throws
     * IllegalStateException if none was set.
     */
    private static Context resolveContext(Context context) {
        if (context == null) {
            if (appContext == null) {
                throw new IllegalStateException("applicationContext should be set in UtilsScreen");
            } else {
                return appContext;
            }
        } else {
            return context;
        }
    }

    public static int dpToPx(int dp, Context context) {
        // Zero returns before resolving a context, so dpToPx(0, null) works even when no context
        // was ever set.
        if (dp == 0)
            return 0;
        Context c = resolveContext(context);
        // 160 dpi is the baseline density: at 480 dpi, 10 dp gives 10 * 3 = 30 px.
        float px = (float) dp * (c.getResources().getDisplayMetrics().densityDpi / 160f);
        // Adding 0.5 before truncation rounds to nearest: 3 dp at 213 dpi is 3.99 px, giving 4.
        // Negative results truncate toward zero.
        int pxInt = (int) (px + 0.5f);
        return pxInt;
    }

    public static void logBuildInfo() {
        new StringBuilder("versionName:").append(Build.MODEL);
        new StringBuilder("versionName:").append(Build.VERSION.RELEASE);
        new StringBuilder("versionName:").append(Build.VERSION.INCREMENTAL);
    }

    /**
     * @param context
     *            needs to be visual component: activity
     * @return a map including the following keys:
     * 
     *         <ul>
     *         <li>smallestScreenWidthDp
     *         <li>screen_size_qualificator
     *         <li>metrics_densityDpi
     *         <li>metrics_widthPixels
     *         <li>metrics_heightPixels_w_status_bar
     *         <li>screenHeightDp
     *         <li>screenWidthDp
     *         </ul>
     */
    public static HashMap<String, String> getScreenInfo(Context context) {
        // A LinkedHashMap keeps insertion order, so the keys come back in the order they are put
        // below.
        HashMap<String, String> map = new LinkedHashMap<String, String>();
        DisplayMetrics metrics = resolveContext(context).getResources().getDisplayMetrics();
        Configuration configuration = resolveContext(context).getResources().getConfiguration();
        map.put("smallestScreenWidthDp", String.valueOf(configuration.smallestScreenWidthDp));

        // The size bucket comes from the masked screenLayout bits; a value outside the four named
        // buckets is reported as "unknown".
        int deviceSizeValue = resolveContext(context).getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        String deviceSize = deviceSizeValue == Configuration.SCREENLAYOUT_SIZE_LARGE ? "large" : deviceSizeValue == Configuration.SCREENLAYOUT_SIZE_NORMAL ? "normal"
                : deviceSizeValue == Configuration.SCREENLAYOUT_SIZE_SMALL ? "small" : deviceSizeValue == Configuration.SCREENLAYOUT_SIZE_XLARGE ? "xlarge" : "unknown";

        map.put("screen_size_qualificator", deviceSize);
        // Only the listed standard densities get a name, so 420 dpi shows as "420(unknown)".
        map.put("metrics_densityDpi", metrics.densityDpi + "(" + (metrics.densityDpi == DisplayMetrics.DENSITY_XXXHIGH ? "xxxhdpi" : metrics.densityDpi == DisplayMetrics.DENSITY_XXHIGH ? "xxhdpi"
                : metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH ? "xhdpi" : metrics.densityDpi == DisplayMetrics.DENSITY_HIGH ? "hdpi" : metrics.densityDpi == DisplayMetrics.DENSITY_TV ? "tvdpi"
                        : metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM ? "mdpi" : metrics.densityDpi == DisplayMetrics.DENSITY_LOW ? "ldpi" : "unknown") + ")");
        map.put("metrics_widthPixels", String.valueOf(metrics.widthPixels));
        map.put("metrics_heightPixels_w_status_bar", String.valueOf(metrics.heightPixels));
        map.put("screenHeightDp", String.valueOf(configuration.screenHeightDp));
        map.put("screenWidthDp", String.valueOf(configuration.screenWidthDp));
        return map;
    }

    public static void logScreenInfo(Activity a) {
        HashMap<String, String> map = getScreenInfo(a);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            Formatter formatter = new Formatter();
            formatter.format("|key:%-70s|value:%-46s|", entry.getKey(), entry.getValue());
            formatter.close();
        }
    }

    public static int getScreenWidth(Context context) {
        return resolveContext(context).getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return resolveContext(context).getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * @param context
     *            {@link Context}
     * @return true, if the calling device has the screen sized as minimum resolved by {@link R.attr#tablet_smallest_sceeen_size_limit}
     */
    public static boolean isTablet(Context context) {
        int swdp = resolveContext(context).getResources().getConfiguration().smallestScreenWidthDp;
        final TypedValue value = new TypedValue();
        // The limit comes from the theme attribute tablet_smallest_sceeen_size_limit, and 534 is
        // used when the theme does not resolve it.
        int tablet_smallest_sceeen_size_limit = resolveContext(context).getTheme().resolveAttribute(R.attr.tablet_smallest_sceeen_size_limit, value, true) ? value.data : 534;
        // The comparison is strict, so a device whose smallestScreenWidthDp equals the limit
        // counts as a phone.
        boolean isTablet = swdp > tablet_smallest_sceeen_size_limit;
        return isTablet;
    }

    /**
     * @param context
     *            {@link Context}
     * @return true, if the calling device has the screen sized as the device is phone, otherwise false.
     */
    public static boolean isPhone(Context context) {
        // Exact complement of isTablet, so the same limit and fallback apply.
        return !isTablet(context);
    }

    /**
     * @param context {@link Context}
     * @return true, if {@link Configuration#ORIENTATION_PORTRAIT }
     */
    public static boolean isPortrait(Context context) {

        // When orientation is undefined, both this and isLandscape return false.
        return resolveContext(context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * @param context {@link Context}
     * @return true, if {@link Configuration#ORIENTATION_LANDSCAPE }
     */
    public static boolean isLandscape(Context context) {
        return resolveContext(context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Height in px of the system status bar (the platform's status_bar_height dimension), 0 when
     * the platform has none. WSViewMainMenu adds it to the lifted menu's offset from Lollipop up.
     */
    public static int getStatusBarHeight(Context context) {
        android.content.res.Resources resources = resolveContext(context).getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

}
