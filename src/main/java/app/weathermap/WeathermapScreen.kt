package app.weathermap

import android.content.Intent
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.model.LatLng
import com.dordatix.base.model.error.FormattedError
import com.dordatix.dordatix.weathermap.api.PublicMeasures

/**
 * The weather map screen as WeathermapPresenter drives it (WeathermapNavigator is the activity's one).
 */
interface WeathermapScreen {
    fun showError(error: FormattedError)
    fun close()
    fun startChooser(intent: Intent)
    fun openTutorial()
    fun requestLocationPermission()
    fun resolveLocationSettings(resolvable: ResolvableApiException?)
    fun moveCamera(position: LatLng, zoom: Float, showingCurrentLocation: Boolean)
    fun setLocationMode(locationMode: LocationMode)
    fun hideLoading()
    fun showMarkers(weathermapMarkers: List<Pair<PublicMeasures, WeathermapMarkerIcon>>)

    object Helper {
        /** Moves the camera to a place that is not the device's own location. */
        fun moveCamera(screen: WeathermapScreen, position: LatLng, zoom: Float) {
            screen.moveCamera(position, zoom, false)
        }
    }
}
