package app.ui.clicks2

import android.view.View
import com.dordatix.dordatix.dashboard.indoor.IndoorMeasureView
import com.dordatix.dordatix.R

/**
 * kind chooses how target is cast: 0 for InsertBatteryFragment, 1 for IndoorMeasureView, and
 * anything else for ChallengeFragment. A mismatch throws ClassCastException.
 */
class ViewClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> // The next button: the step goes on.
            ((target as InsertBatteryFragment).presenter as InsertBatteryPresenter?)?.handlePrimaryAction()

            1 -> {
                val measureView = target as IndoorMeasureView
                // The view's humidity measure click: its selection, if any, goes to its listener
                // (the selection is the view's own, so the click goes through that view).
                measureView.findViewById<View>(R.id.indoor_measure_humidity_measure).performClick()
            }

            // Stripe's 3DS2 ChallengeFragment (its R8 click bridge) is internal to the served Stripe
            // library, which sets its own button clicks: nothing builds this kind here.
            else -> throw IllegalArgumentException("Unknown click kind $kind")
        }
    }
}
