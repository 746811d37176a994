package com.dordatix.android.marketingmessaging.message.details

import android.view.View
import com.dordatix.dordatix.dashboard.map.DashboardMapView
import notifier.ValueNotifier

/**
 * A `Runnable` that performs one of several deferred actions on [target], chosen by [kind].
 */
class CallbackRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        // kind decides which type target must have; a mismatched target throws ClassCastException.
        // Every kind other than 0 and 1 treats target as a ValueNotifier.
        when (kind) {
            0 -> {
                // Loading is over without a message for the campaign: hide the loader and show
                // the fetch error in its place
                val loadListener = target as MessageDetailsPresenterImpl
                (loadListener.view as MessageDetailsActivity).showLoading(false)
                (loadListener.view as MessageDetailsActivity).errorView.visibility = View.VISIBLE
            }
            1 -> {
                val view = target as DashboardMapView
                view.updateStationMarker()
            }
            else -> {
                val valueNotifier = target as ValueNotifier
                // Nothing is delivered while no listener is set.
                valueNotifier.listener?.onValue(valueNotifier.source.value)
            }
        }
    }
}
