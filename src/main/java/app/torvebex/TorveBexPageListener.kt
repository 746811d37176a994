package app.torvebex

import androidx.viewpager.widget.ViewPager
import com.dordatix.dordatix.torvebex.TorveBexView

/**
 * Keeps the share-on-map view's buttons in step with the page shown by its pager.
 */
class TorveBexPageListener(private val view: TorveBexView) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        view.updatePageState(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
