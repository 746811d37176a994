/*
 * Implements WeathermapScreen by carrying out each screen action on WeathermapActivity and its
 * weathermapView: error dialogs, closing, a chooser or the tutorial, permission and
 * location-settings requests, camera moves, loading state and map markers. moveCamera and
 * showMarkers touch the map only once the view's googleMap is set; before that, showMarkers does
 * nothing and moveCamera only drops search focus. showMarkers rebuilds the view's markers map on
 * every call, keyed by map marker id, so a marker can be traced back to its measures.
 */
package app.weathermap

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dordatix.base.kit.ui.error.ErrorDialogFragment
import com.dordatix.base.model.error.FormattedError
import com.dordatix.dordatix.weathermap.WeathermapActivity
import com.dordatix.dordatix.weathermap.api.PublicMeasures
import com.dordatix.dordatix.weathermap.tutorial.WeathermapTutorialActivity
import app.listeners.MapCallbacks

class WeathermapNavigator(

    private val activity: WeathermapActivity

) : WeathermapScreen {

    override fun showError(error: FormattedError) {
        ErrorDialogFragment
            .newInstance(listOf(error), false)
            .show(activity.supportFragmentManager)
    }

    override fun close() {
        activity.finish()
    }

    override fun startChooser(intent: Intent) {
        // A null title gives the chooser the system default title.
        activity.startActivity(Intent.createChooser(intent, null))
    }

    override fun openTutorial() {
        val tutorial = Intent(activity, WeathermapTutorialActivity::class.java)
        activity.startActivity(tutorial)
    }

    override fun requestLocationPermission() {
        // The activity's permission-result callback receives 1 as the request code that matches
        // this request.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            1 // request code
        )
    }

    override fun resolveLocationSettings(resolvable: ResolvableApiException?) {
        // With no resolvable exception the view switches straight to showing the current location;
        // otherwise the system resolution dialog is launched, and its result returns to the
        // activity with request code 2.
        if (resolvable == null) {
            activity.weathermapView.showingCurrentLocation = true
        } else {
            resolvable.startResolutionForResult(activity, 2)
        }
    }

    override fun moveCamera(position: LatLng, zoom: Float, showingCurrentLocation: Boolean) {
        activity.weathermapView.run {
            val searchAutocomplete = weathermapSearchAutocomplete

            // A focused search field is cleared and the keyboard hidden before the camera moves,
            // even when the map is not ready yet.
            if (searchAutocomplete.hasFocus()) {
                searchAutocomplete.clearFocus()

                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                imm.hideSoftInputFromWindow(searchAutocomplete.windowToken, 0)
            }

            val map = googleMap

            if (map != null) {
                // A negative zoom keeps the current zoom level
                val update = if (zoom < 0f) {
                    CameraUpdateFactory.newLatLng(position)
                } else {
                    // A zoom of 0 or more, such as 12f, sets an absolute zoom level along with the
                    // new target.
                    CameraUpdateFactory.newLatLngZoom(position, zoom)
                }

                // Only a move to the current location switches the overlay to CENTERED; any other
                // move leaves the overlay mode as it is but sets centeredOnLocation to false.
                if (showingCurrentLocation) {
                    weathermapOverlay.locationMode = LocationMode.CENTERED
                }

                this.centeredOnLocation = showingCurrentLocation

                // Animates over 1000 ms with no completion callback.
                map.animateCamera(update, 1000, null)
            }
        }
    }

    override fun setLocationMode(locationMode: LocationMode) {
        activity.weathermapView.locationMode = locationMode
    }

    override fun hideLoading() {
        // INVISIBLE rather than GONE keeps the indicator's layout space.
        activity.weathermapView.weathermapLoading.visibility = View.INVISIBLE
    }

    override fun showMarkers(weathermapMarkers: List<Pair<PublicMeasures, WeathermapMarkerIcon>>) {
        activity.weathermapView.run {
            val map = googleMap

            if (map != null) {
                // Clearing the map and starting a fresh HashMap drops every earlier marker, so
                // each call shows exactly the given list.
                map.clear()
                markers = HashMap()

                for ((measures, marker) in weathermapMarkers) {
                    val latitude = measures.latitude
                    val longitude = measures.longitude

                    // Measures that lack either coordinate are skipped and get no marker.
                    if (latitude != null && longitude != null) {
                        val options = MarkerOptions()
                            .position(LatLng(latitude, longitude))
                            .icon(marker.iconDescriptor)
                            .anchor(marker.anchorU, marker.anchorV)

                        val mapMarker = map.addMarker(options)

                        // Only markers the map actually returned are recorded, keyed by their id.
                        if (mapMarker != null) {
                            markers?.put(mapMarker.id, measures)
                        }
                    }
                }

                // The click listener is set after the markers are added and receives this view.
                map.setOnMarkerClickListener(MapCallbacks(this))
            }
        }
    }
}
