/*
 * Keeps a CircleIndicator's dot children in step with its pager adapter's item count each time the
 * data set changes. Shrinking animates the surplus dots out with the reverse animator and adjusts
 * lastPosition. Growing adds a dot with the selected background if there were none, then
 * unselected dots for the rest. indicatorCount records the count last applied.
 */
package indicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.database.DataSetObserver;
import android.view.View;

import com.netcosports.circleindicator.CircleIndicator;

public final class CircleIndicatorObserver extends DataSetObserver {

    public final CircleIndicator indicator;

    public CircleIndicatorObserver(CircleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onChanged() {
        super.onChanged();

        CircleIndicator circleIndicator = indicator;
        int count = circleIndicator.viewPager.getAdapter().getCount();
        int childCount = circleIndicator.getChildCount();
        // Removal only proceeds when the new count differs from indicatorCount, which makes a
        // repeated change notification a no-op.
        if (count < childCount) {
            int shown = circleIndicator.indicatorCount;
            if (count != shown) {
                int last = circleIndicator.lastPosition;
                // A selected position equal to the new count now points past the end, so it steps
                // back one. For example, position 3 with count 3 becomes 2. An empty adapter
                // resets it to 0.
                if (last == count) {
                    circleIndicator.lastPosition = last - 1;
                } else if (count == 0) {
                    circleIndicator.lastPosition = 0;
                }
                // animate out the surplus children, one after the other
                for (; shown > count; shown--) {
                    View child = circleIndicator.getChildAt(shown - 1);
                    Animator animator = AnimatorInflater.loadAnimator(circleIndicator.getContext(), circleIndicator.animatorReverseResId);
                    // Staggers the removals. For example, with indicatorCount 5 and count 2,
                    // children 4, 3 and 2 start after 0, 100 and 200 ms.
                    animator.setStartDelay((circleIndicator.indicatorCount - shown) * 100);
                    animator.addListener(new CircleIndicator.RemoveOnEnd(child));
                    animator.setTarget(child);
                    animator.start();
                }
                circleIndicator.indicatorCount = count;
            }
        } else if (count > circleIndicator.getChildCount()) {
            int toAdd = count - circleIndicator.getChildCount();
            // The first dot of an empty indicator gets the selected background and becomes
            // position 0.
            if (circleIndicator.getChildCount() == 0) {
                circleIndicator.lastPosition = 0;
                circleIndicator.addIndicator(circleIndicator.indicatorBackgroundResId, null);
                toAdd--;
            }
            for (int i = 0; i < toAdd; i++) {
                circleIndicator.addIndicator(circleIndicator.indicatorUnselectedBackgroundResId, null);
            }
            circleIndicator.indicatorCount = count;
        }
    }
}
