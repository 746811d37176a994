package app.weather.indoor

import android.view.View
import com.dordatix.android.kit.weather.management.product.indoor.IndoorManagementListener
import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementView
import com.dordatix.dordatix.dashboard.indoor.IndoorMeasureView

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
                ((target as IndoorModuleManagementView).indoorListener as IndoorManagementListener?)?.run {
                    // Nothing happens when the management view has no listener.
                    activity.indoorPresenter.openTemperatureSettings()
                }
            }
            1 -> {
                val view = target as IndoorMeasureView
                // Nothing is reported when either co2Selection or the listener is null.
                view.co2Selection?.let { view.listener?.onMeasureSelected(it) }
            }
            // Stripe's 3DS2 ChallengeFragment (its R8 click bridge ChallengeFragment.f) is internal to the
            // served Stripe library, which sets its own button clicks: nothing builds this kind here.
            else -> throw IllegalArgumentException("Unknown click kind $kind")
        }
    }
}
