package app.listeners

import android.view.View
import app.ui.country.CountrySelectionDialog
import com.dordatix.android.kit.weather.install.hardware.error.wac.ShowWacErrorView
import com.dordatix.android.kit.weather.install.hardware.error.wac.WacErrorFragment
import com.dordatix.dordatix.discover.station.DiscoverStationView
import com.stripe.android.view.PaymentMethodsAdapter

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
                val listener = (clickable as ShowWacErrorView).listener
                if (listener != null) {
                    // Assumes the view's listener is a MapCallbacks owned by a WacErrorFragment.
                    val errorFragment = (listener as MapCallbacks).owner as WacErrorFragment
                    errorFragment.callback.navigator.close()
                }
            }
            2 -> {
                val discoverStationView = clickable as DiscoverStationView
                discoverStationView.interactor.onCancel()
            }
            else -> PaymentMethodsAdapter.b(clickable as PaymentMethodsAdapter, view)
        }
    }
}
