/*
 * Pager adapter for a two-page introduction. Each requested position gets a freshly built view
 * added to the container, the pager removes it again when done, and page positions are recovered
 * from the view's type.
 */
package app.torvebex

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.dordatix.logger.Logger
import com.dordatix.dordatix.torvebex.IntroductionView
import com.dordatix.dordatix.torvebex.JoinMapView

internal class IntroPagerAdapter(private val context: Context) : PagerAdapter() {

    /**
     * The view itself serves as the page key that instantiateItem returns.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return 2 // IntroductionView & JoinMapView
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        when (position) {
            0 -> {
                val view = IntroductionView(context)
                container.addView(view)
                return view
            }
            1 -> {
                val view = JoinMapView(context)
                container.addView(view)
                return view
            }
            else -> {
                // Positions outside 0..1 are logged and fall back to the first page rather than
                // failing.
                Logger.log("Unhandled position $position, count $count.")

                // Start over
                val view = IntroductionView(context)
                container.addView(view)
                return view
            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * A view of any other type returns POSITION_NONE, which tells the pager that page no longer
     * exists.
     */
    override fun getItemPosition(`object`: Any): Int {
        if (`object` is IntroductionView) {
            return 0
        }
        return if (`object` is JoinMapView) {
            1
        } else POSITION_NONE
    }
}
