package app.weather.indoor

import android.view.View
import com.dordatix.android.kit.weather.management.product.indoor.IndoorManagementListener
import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementView
import com.dordatix.dordatix.dashboard.indoor.IndoorMeasureView
import com.stripe.android.stripe3ds2.views.ChallengeFragment

/**
 * kind picks the branch, and target must be of the type that branch casts to.
 */
class IndoorClickDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                ((target as IndoorModuleManagementView).listener as IndoorManagementListener?)?.run {
                    // Nothing happens when the management view has no listener.
                    activity.presenter.openTemperatureSettings()
                }
            }
            1 -> {
                val view = target as IndoorMeasureView
                // Nothing is reported when either co2Selection or the listener is null.
                view.co2Selection?.let { view.listener?.onMeasureSelected(it) }
            }
            else -> ChallengeFragment.f(target as ChallengeFragment, view)
        }
    }
}
