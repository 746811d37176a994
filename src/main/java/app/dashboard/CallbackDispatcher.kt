package app.dashboard

// A home snapshot is the home model (its entries are its extensions' data by model class), an entry the
// forecast module's model.
import app.home.model2.ForecastEntity as HomeEntry
import app.home.model2.HomeModel as HomeSnapshot
import app.observable.StateNotifier
// The colour-space transfer function of the served compose graphics library: its kotlin function type
// (the library's own DoubleFunction is internal) over its public TransferParameters.
import androidx.compose.ui.graphics.colorspace.TransferParameters as RatingSink
import com.braintreepayments.api.Configuration
import com.braintreepayments.api.ConfigurationCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.dordatix.base.kit.intent.sign.ConsentsView
import com.dordatix.dordatix.dashboard.map.DashboardMapView

/**
 * Each override casts target to the type its callback needs, so calling an interface method the
 * target does not match throws ClassCastException.
 */
class CallbackDispatcher(@JvmField val target: Any) :
    StateNotifier.Reducer<Any?, Any?>, ConsentsView.ConsentsListener, (Double) -> Double, ConfigurationCallback,
    GoogleMap.OnMapClickListener {

    override fun reduce(parentModel: Any?): Any? = getEntry(parentModel)

    fun getEntry(third: Any?): Any? {
        target as ForecastModule<*>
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
    override fun invoke(v: Double): Double {
        target as RatingSink
        return if (v >= target.threshold)
            Math.pow(target.scale * v + target.offset, target.exponent)
        else
            target.slope * v
    }

    override fun onResult(configuration: Configuration?, exception: Exception?) {
        target as ConfigurationCallback
        // As the served client's getConfiguration hands its loaded configuration on.
        target.onResult(configuration, exception)
    }


}

// The transfer parameters' names in the curve above: (a·v + b)^gamma from d upward, c·v below.
private val RatingSink.threshold get() = d
private val RatingSink.scale get() = a
private val RatingSink.offset get() = b
private val RatingSink.exponent get() = gamma
private val RatingSink.slope get() = c
// The forecast module's model is what its extension (ForecastModelFactory) put into the global model.
private fun HomeSnapshot.entries() = (this as app.home.model2.CreatedModel).extensionsData
