package com.dordatix.dordatix.weathermap

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.clicks.ActionClickListener
import app.weathermap.LocationMode
import app.weathermap.MapReadyListener
import app.weathermap.MeasureType
import app.weathermap.PlaceSuggestionClickListener
import app.weathermap.PlacesAdapter
import app.weathermap.SearchFocusListener
import app.weathermap.SearchTextWatcher
import com.dordatix.dordatix.R
import com.dordatix.dordatix.weathermap.api.PublicMeasures
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.AutocompletePrediction

/**
 * The weather map screen's view: the map, the search bar (back, place autocomplete, voice, clear),
 * the overlay buttons and the loading indicator. Map and search events go to [listener]
 * (WeathermapActivityListener); the presenter reaches the view through WeathermapNavigator.
 */
class WeathermapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    val weathermapMap: MapView
    val weathermapLoading: View
    val weathermapOverlay: WeathermapOverlayView
    val weathermapSearchBack: View
    val weathermapSearchMicrophone: View
    val weathermapSearchClear: View
    val weathermapSearchAutocomplete: WeatherAutoCompleteTextView

    var listener: WeathermapListener? = null

    /** Set by MapReadyListener once the map is ready; null before. */
    var googleMap: GoogleMap? = null

    val onMapReadyCallback: OnMapReadyCallback = MapReadyListener(this)

    /** Place predictions of the search bar, asked from [listener] as the user types. */
    val autocompleteAdapter = PlacesAdapter(context, WeathermapPlacesProvider(this))

    /** The shown stations by marker id (rebuilt by WeathermapNavigator.showMarkers). */
    var markers: HashMap<String, PublicMeasures>? = null

    /** The next camera move is the app's own (a move to the device's location), not the user's. */
    var skipNextCameraMove = false

    /** True while the camera was last moved to the device's location. */
    var centeredOnLocation = false
        set(value) {
            field = value
            // The animation to the location starts a camera move that must keep CENTERED.
            skipNextCameraMove = value
        }

    var locationMode: LocationMode
        get() = weathermapOverlay.locationMode
        set(value) {
            weathermapOverlay.locationMode = value
        }

    /** Shows or hides the device's own location on the map (only once the map is ready). */
    var showingCurrentLocation = false
        @SuppressLint("MissingPermission")
        set(value) {
            field = value
            try {
                googleMap?.isMyLocationEnabled = value
            } catch (e: SecurityException) {
                field = false
            }
        }

    /** The search bar's text; a voice result replaces it and filters the predictions again. */
    var searchQuery: String
        get() = weathermapSearchAutocomplete.text.toString()
        set(value) {
            weathermapSearchAutocomplete.setText(value)
            weathermapSearchAutocomplete.setSelection(value.length)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_weathermap, this, true)
        weathermapMap = findViewById(R.id.weathermap_map)
        weathermapLoading = findViewById(R.id.weathermap_loading)
        weathermapOverlay = findViewById(R.id.weathermap_overlay)
        weathermapSearchBack = findViewById(R.id.weathermap_search_back)
        weathermapSearchMicrophone = findViewById(R.id.weathermap_search_microphone)
        weathermapSearchClear = findViewById(R.id.weathermap_search_clear)
        weathermapSearchAutocomplete = findViewById(R.id.weathermap_search_autocomplete)

        weathermapOverlay.listener = WeathermapOverlayListenerAdapter(this)

        val clickListener = ActionClickListener(this, 2)
        weathermapSearchBack.setOnClickListener(clickListener)
        weathermapSearchMicrophone.setOnClickListener(clickListener)
        weathermapSearchClear.setOnClickListener(clickListener)

        weathermapSearchAutocomplete.setAdapter(autocompleteAdapter)
        weathermapSearchAutocomplete.onItemClickListener = PlaceSuggestionClickListener(this)
        weathermapSearchAutocomplete.onFocusChangeListener = SearchFocusListener(this)
        weathermapSearchAutocomplete.addTextChangedListener(SearchTextWatcher(this))
        weathermapSearchAutocomplete.setOnEditorActionListener(SearchEditorActionListener(this))
        weathermapSearchClear.visibility = View.GONE
    }

    /** The camera stopped (LinkCameraListener): the stations of the new area are loaded. */
    fun onMapIdle() {
        loadMeasures()
    }

    /** The overlay's measure changed: the shown area is loaded again for it, with the spinner. */
    fun reloadMeasures() {
        if (googleMap != null) {
            weathermapLoading.visibility = View.VISIBLE
        }
        loadMeasures()
    }

    private fun loadMeasures() {
        val map = googleMap ?: return
        listener?.loadMeasures(weathermapOverlay.measureType, map.projection.visibleRegion.latLngBounds,
            map.cameraPosition.zoom)
    }

    interface WeathermapListener {
        fun close()
        fun searchPlaces(query: String?): List<AutocompletePrediction>
        fun loadMeasures(type: MeasureType, bounds: LatLngBounds, zoom: Float)
        fun refresh()
        fun saveSnapshot(snapshot: Bitmap)
        fun selectPlace(placeId: String)
        fun reset()
        fun startVoiceSearch()
        fun showHelpDialog()
        fun showMeasures(measures: PublicMeasures)
    }
}
