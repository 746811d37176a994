package app.dashboard

import app.home.model2.HomeEntry
import app.home.model2.HomeSnapshot
import app.observable.StateNotifier
import colorspace.Piecewise
import colorspace.RatingSink
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.Configuration
import com.braintreepayments.api.ConfigurationCallback
import com.braintreepayments.api.ConfigurationLoaderCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.dordatix.base.kit.intent.sign.ConsentsView
import com.dordatix.dordatix.dashboard.map.DashboardMapView

/**
 * Each override casts target to the type its callback needs, so calling an interface method the
 * target does not match throws ClassCastException.
 */
class CallbackDispatcher(private val target: Any) :
    StateNotifier.Reducer, ConsentsView.ConsentsListener, Piecewise, ConfigurationLoaderCallback,
    GoogleMap.OnMapClickListener {

    override fun getEntry(third: Any?): Any? {
        target as ForecastModule
        third as HomeSnapshot
        // Null when the snapshot has no entry for target.modelClass.
        return third.entries()[target.modelClass] as HomeEntry?
    }

    override fun onMapClick(latLng: LatLng) {
        target as DashboardMapView
        target.listener?.onMapClicked()
    }

    /**
     * Linear below threshold, power curve from threshold upward; v equal to threshold takes the
     * power branch.
     */
    override fun apply(v: Double): Double {
        target as RatingSink
        return if (v >= target.threshold)
            Math.pow(target.scale * v + target.offset, target.exponent)
        else
            target.slope * v
    }

    override fun onResult(configuration: Configuration?, exception: Exception?) {
        target as ConfigurationCallback
        BraintreeClient.c(target, configuration, exception)
    }


}
