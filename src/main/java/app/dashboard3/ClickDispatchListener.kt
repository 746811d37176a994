/*
 * Handles a view click according to an integer type. Type 0 passes an IndoorMeasureView's noise
 * selection to its listener. Any other type hands the target and the clicked view to
 * ChallengeFragment.handleClick.
 */
package app.dashboard3

import android.view.View
import com.dordatix.dordatix.dashboard.indoor.IndoorMeasureView
import com.stripe.android.stripe3ds2.views.ChallengeFragment

class ClickDispatchListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val target = this.target
        when (type) {
            0 -> {
                target as IndoorMeasureView
                // If the selection or the listener is missing, the click does nothing.
                val noiseSelection = target.noiseSelection ?: return
                val listener = target.listener ?: return
                listener.onMeasureSelected(noiseSelection)
            }
            else -> {
                ChallengeFragment.handleClick(target as ChallengeFragment, view)
            }
        }
    }
}
