package app.listeners

import android.view.View
import app.ui.country.CountrySelectionDialog
import com.dordatix.android.kit.weather.install.hardware.error.wac.ShowWacErrorView
import com.dordatix.android.kit.weather.install.hardware.error.wac.WacErrorFragment
import com.dordatix.dordatix.discover.station.DiscoverStationView

/**
 * Clicks for [ShowWacErrorView], [CountrySelectionDialog], [DiscoverStationView] and [PaymentMethodsAdapter]
 */
class ClickDispatcher(
    val clickable: Any,
    val clickHint: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The hint fixes what clickable must be; hints other than 0, 1 or 2 go to
        // PaymentMethodsAdapter. A mismatched pair throws ClassCastException.
        when (clickHint) {
            1 -> {
                val countrySelectionDialog = clickable as CountrySelectionDialog
                val adapter = countrySelectionDialog.adapter
                val region = adapter.run {
                    // selectedPosition must lie within regions; with no regions nothing is
                    // reported but the dialog still closes.
                    if (regions.isNotEmpty()) regions[selectedPosition] else null
                }
                if (region != null) countrySelectionDialog.listener?.onRegionSelected(region)
                countrySelectionDialog.dismiss()
            }
            0 -> {
                val listener = (clickable as ShowWacErrorView).mListener
                if (listener != null) {
                    // Assumes the view's listener is a MapCallbacks owned by a WacErrorFragment.
                    val errorFragment = (listener as MapCallbacks).owner as WacErrorFragment
                    // The error is closed: the flow goes on to its next block (the WAC retry).
                    errorFragment.mCallback?.presenter?.next()
                }
            }
            2 -> {
                val discoverStationView = clickable as DiscoverStationView
                // The watch-video button: the interactor sends the video link back to the view.
                discoverStationView.interactor.onStart()
            }
            // Stripe's PaymentMethodsAdapter (its R8 click bridge) is internal to the served Stripe
            // library, which sets its own row clicks: nothing builds this kind here.
            else -> throw IllegalArgumentException("Unknown click kind $clickHint")
        }
    }
}
