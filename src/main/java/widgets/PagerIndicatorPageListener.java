/*
 * Feeds ViewPager2 scroll progress into a PagerIndicator as a fractional page position and redraws
 * it on every scroll callback.
 */
package widgets;

import androidx.viewpager2.widget.ViewPager2;

import com.dordatix.base.kit.ui.PagerIndicator;

public final class PagerIndicatorPageListener extends ViewPager2.OnPageChangeCallback {

    public final PagerIndicator indicator;

    public PagerIndicatorPageListener(PagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        PagerIndicator indicator = this.indicator;
        // Example: halfway from page 2 to page 3, offset is 0.5 and progress becomes 2.5.
        indicator.progress = offset + position;
        indicator.invalidate();
    }
}
