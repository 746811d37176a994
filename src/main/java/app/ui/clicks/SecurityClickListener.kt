package app.ui.clicks

import android.view.View
import android.view.ViewGroup
import com.dordatix.android.securityanalyzer.foreground.VulnerabilityView
import com.dordatix.basekeystore.ui.ConfigurePinView
import com.dordatix.dordatix.discover.station.DiscoverStationView

/**
 * eventType decides the cast of target: 0 VulnerabilityView, 1 ConfigurePinView, anything else
 * DiscoverStationView.
 */
class SecurityClickListener(val target: ViewGroup?, val eventType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (eventType) {
            0 -> {
                val viewModel = target as VulnerabilityView
                // A help intent wins; the ignore dialog opens only without one and with a
                // vulnerability set.
                when {
                    viewModel.helpIntent != null -> view!!.context.startActivity(viewModel.helpIntent)
                    viewModel.vulnerability != null -> viewModel.showIgnoreDialog()
                }
            }
            // nothing to do beyond checking the target
            1 -> target as ConfigurePinView
            // The online-store buttons: the interactor sends the store link back to the view.
            else -> (target as DiscoverStationView).interactor.onResume()
        }
    }
}
