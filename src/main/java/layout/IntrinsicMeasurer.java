/*
 * Declares min and max intrinsic width and height queries, each taking a Density; the height
 * queries also take a LayoutDirection.
 */
package layout;

import metrics.Density;
import metrics.LayoutDirection;

public interface IntrinsicMeasurer {
    int minIntrinsicWidth(Density measurable);

    int minIntrinsicHeight(Density measurable, LayoutDirection width);

    int maxIntrinsicWidth(Density measurable);

    int maxIntrinsicHeight(Density measurable, LayoutDirection width);

    /**
     * Empty singleton reachable through INSTANCE.
     */
    final class Default {
        public static final Default INSTANCE = new Default();
    }
}
