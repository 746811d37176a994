package app.weathermap

import android.graphics.Bitmap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.dordatix.dordatix.weathermap.api.PublicMeasures

/**
 * What the weather map activity asks of its presenter (WeathermapPresenter), in the activity's
 * lifecycle order: attachView, onStart, ... onStop, detachView, saveState.
 */
interface WeathermapActions {
    fun attachView(view: WeathermapNavigator)
    fun onStart()
    fun onStop()
    fun detachView(view: WeathermapScreen)
    fun saveState()
    fun moveToCurrentLocation()
    fun showCurrentStation()
    fun findPlaces(query: String?): List<AutocompletePrediction>?
    fun setMeasureType(measureType: MeasureType, latLngBounds: LatLngBounds, zoom: Float)
    fun shareMap(bitmap: Bitmap)
    fun selectPlace(placeId: String)
    fun selectMeasures(publicMeasures: PublicMeasures)
}
