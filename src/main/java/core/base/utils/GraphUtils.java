package core.base.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Pair;
import android.util.TypedValue;

import com.dordatix.graph.surface.GraphLibraryBridge;

/**
 * Helpers of the graph screen: theme colors, tablet layout and the time span of a data blob.
 */
public final class GraphUtils {

    /** Smallest screen width, in dp, above which the graph uses its tablet layout. */
    private static final int TABLET_SMALLEST_WIDTH_DP = 600;

    private GraphUtils() {
    }

    /** The color the context's theme gives to attr; 0 when the theme does not define it. */
    public static int resolveColorAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value.resourceId != 0 ? context.getResources().getColor(value.resourceId, context.getTheme()) : value.data;
        }
        return 0;
    }

    public static boolean isTablet(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP;
    }

    /**
     * Start and end timestamps (seconds) of blob index at the current scale: blobs are
     * consecutive spans of the scale's blob resolution starting at 0.
     */
    public static Pair<Long, Long> getBlobInterval(int index) {
        long resolution = GraphLibraryBridge.nativeScaleGetCurrentBlobResolution();
        long start = index * resolution;
        return new Pair<>(start, start + resolution);
    }
}
