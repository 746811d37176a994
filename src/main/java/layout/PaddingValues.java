/*
 * Exposes four paddings; start and end depend on the given LayoutDirection.
 */
package layout;

import metrics.LayoutDirection;

public interface PaddingValues {
    float getStartPadding(LayoutDirection direction);

    float getEndPadding(LayoutDirection direction);

    float getTopPadding();

    float getBottomPadding();
}
