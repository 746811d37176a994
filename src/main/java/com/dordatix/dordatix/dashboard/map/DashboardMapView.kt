package com.dordatix.dordatix.dashboard.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.dashboard.callbacks.MapReadyListener
import dashboard2.DashboardClickListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dordatix.dordatix.R
import app.dashboard.CallbackDispatcher
import androidx.appcompat.content.res.AppCompatResources
import lifecycle.MapLifecycleHandler

/**
 * Hosts a MapView with a share button and passes this view's attach and detach on to the MapView's
 * lifecycle calls.
 */
class DashboardMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_INT
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        // Google Map camera zoom level.
        private const val DEFAULT_ZOOM_LEVEL = 13f

        // Default integer value.
        private const val DEFAULT_INT = 0
    }

    /**
     * Listener interface for handling events from the DashboardMapView.
     */
    interface MapListener {
        fun onShareRequested()

        fun onCloseRequested()

        fun onBitmapReady(bitmap: Bitmap)

        fun onMapClicked()
    }

    // Listener for various events from the view.
    var listener: MapListener? = null

    // Button that shares the map.
    private lateinit var dashboardMapShare: FloatingActionButton

    // View of the map itself.
    lateinit var dashboardMap: MapView

    // Google Maps application interface.
    var googleMap: GoogleMap? = null

    // Whether the map has to be paused and stopped when detached.
    var mapResumed: Boolean = false

    // Current station marker.
    private var marker: Marker? = null

    // Configured station location.
    var stationLocation: LatLng? = LatLng(50.0, 10.0)
        set(value) {
            field = value
            // Assigning a location redraws the marker at once; while googleMap is null this does
            // nothing.
            updateStationMarker()
        }

    // Callback handler for the map ready event.
    private val mapReadyCallback = MapReadyListener(this)

    // Callback dispatcher bound to this view.
    val mapGestureHandler: CallbackDispatcher = CallbackDispatcher(this)

    // Handler bound to this view.
    val mapLifecycleHandler = MapLifecycleHandler(this)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_map, this)

        dashboardMapShare = findViewById(R.id.dashboard_map_share)
        dashboardMap = findViewById(R.id.dashboard_map)

        // Handle clicks on the share button.
        dashboardMapShare.setOnClickListener(DashboardClickListener(this, 1))
    }

    // Lazy-init marker image.
    private val markerOptionsLazy: Lazy<MarkerOptions> = lazy {
        // Runs on first marker use only, so the pin is drawn to a bitmap once; a missing drawable
        // throws instead of showing no marker.
        val pin = AppCompatResources.getDrawable(getContext(), R.drawable.ic_dashboard_map_pin)
            ?: throw IllegalStateException("Failed to get pin drawable.")

        // A drawable with empty bounds paints nothing, so the bounds must be set before draw.
        pin.setBounds(0, 0, pin.intrinsicWidth, pin.intrinsicHeight)
        // Centres the pin image on the station location.
        val markerOptions = MarkerOptions().anchor(0.5f, 0.5f)
        val bmp = Bitmap.createBitmap(pin.intrinsicWidth, pin.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        pin.draw(canvas)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bmp))
    }

    // Reuse the marker options instance.
    private val markerOptions: MarkerOptions
        get() = markerOptionsLazy.value

    /**
     * Update station marker on map if exists.
     */
    fun updateStationMarker() {
        // Local copies let both null checks hold for the whole block.
        val map = googleMap
        val location = stationLocation
        // Without a map or a location, the old marker and camera are left as they are.
        if (map != null && location != null) {
            // Remove old marker.
            marker?.remove()

            // Install new marker.
            marker = map.addMarker(markerOptions.position(location))
            // Every update re-centres the camera on the station at zoom 13.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, DEFAULT_ZOOM_LEVEL))
        }
    }

    /**
     * Lifecycle methods that need to be delegated for the MapView to work.
     */
    override fun onAttachedToWindow() {
        // The MapView needs onCreate, onStart and onResume in this order before it shows anything.
        super.onAttachedToWindow()

        // Start the map once we are up on screen.
        dashboardMap.onCreate(null)
        dashboardMap.onStart()
        mapResumed = true

        dashboardMap.onResume()
        // The map arrives later through this callback, so marker placement waits for it.
        dashboardMap.getMapAsync(mapReadyCallback)
    }

    override fun onDetachedFromWindow() {
        // Pause and stop the map if the flag is set.
        if (mapResumed) {
            mapResumed = true
            dashboardMap.onPause()
            dashboardMap.onStop()
        }

        // Destroyed on every detach; the next attach creates the map again from scratch.
        dashboardMap.onDestroy()

        super.onDetachedFromWindow()
    }
}
