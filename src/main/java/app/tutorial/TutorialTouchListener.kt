/*
 * Forwards every touch on the view straight to the tutorials view's pager and returns whether the
 * pager consumed the event.
 */
package app.tutorial

import android.view.MotionEvent
import android.view.View
import com.dordatix.dordatix.tutorial.TutorialsView

class TutorialTouchListener(val tutorialsView: TutorialsView) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return tutorialsView.tutorialsViewViewPager.onTouchEvent(event)
    }
}
