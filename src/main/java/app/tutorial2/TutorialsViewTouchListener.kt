/*
 * Forwards every touch on the view it is attached to into the tutorials view's pager and reports
 * whether the pager consumed it.
 */
package app.tutorial2

import android.view.MotionEvent
import android.view.View
import com.dordatix.dordatix.weathermap.tutorial.TutorialsView

class TutorialsViewTouchListener(
        val tutorialsView: TutorialsView
)  : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean{
        val startAnimationOtherLayer = (tutorialsView.viewPager).onTouchEvent(event)
        return startAnimationOtherLayer
    }
}
