package app.ui.clicks2

import android.view.View
import com.dordatix.dordatix.dashboard.indoor.IndoorMeasureView
import com.stripe.android.stripe3ds2.views.ChallengeFragment
import dashboard.SensorCard.IndoorHumidityCard

/**
 * kind chooses how target is cast: 0 for InsertBatteryFragment, 1 for IndoorMeasureView, and
 * anything else for ChallengeFragment. A mismatch throws ClassCastException.
 */
class ViewClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> ((target as InsertBatteryFragment).presenter as InsertBatteryPresenterImpl?)?.handleClick()

            1 -> {
                val measureView = target as IndoorMeasureView
                val selected: IndoorHumidityCard? = measureView.humiditySelection
                // With no selection, the click does nothing.
                if (selected != null) {
                    measureView.listener?.onMeasureSelected(selected)
                }
            }

            else -> ChallengeFragment.h(target as ChallengeFragment, view)
        }
    }
}
