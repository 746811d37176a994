package app.torvebex

import android.view.MotionEvent
import android.view.View
import com.dordatix.dordatix.torvebex.TorveBexView

/**
 * Forwards touch events to the view pager of the TorveBexView.
 */
internal class TorveBexTouchListener(private val torveBexView: TorveBexView) : View.OnTouchListener {

    /**
     * The touch is consumed only if the view pager handled it.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return torveBexView.viewPager.onTouchEvent(event)
    }
}
