/*
 * Hosts the weather map screen: it inflates the layout, forwards every lifecycle callback to the
 * map inside WeathermapView, and attaches the injected interactor to a WeathermapNavigator only
 * between onResume and onPause. Map state is saved and restored through a nested bundle under one
 * key. Results for request codes 1 and 2 update the navigator's location handling and ask the
 * interactor to move to the current location. Results of activities started through
 * activityResultLauncher go to a SpeechResultHandler.
 */
package com.dordatix.dordatix.weathermap

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.weathermap.LocationMode
import app.weathermap.SpeechResultHandler
import app.weathermap.WeathermapActions
import app.weathermap.WeathermapNavigator

@AndroidEntryPoint
class WeathermapActivity : Hilt_WeathermapActivity() {

    @Inject
    lateinit var interactor: WeathermapActions

    lateinit var weathermapView: WeathermapView

    /**
     * Built once with this activity, so the same instance reaches both attachView in onResume and
     * detachView in onPause.
     */
    private val locationState = WeathermapNavigator(this)

    /**
     * AndroidX requires registration before the activity is started, which is why this is a field
     * initializer rather than a step in onCreate.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SpeechResultHandler(this)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_weathermap)

        weathermapView = findViewById(R.id.weathermap_view)
        val mapViewBundle = savedInstanceState?.getBundle("SAVED_MAPVIEW_BUNDLE")

        // The map gets onCreate with the saved bundle before getMapAsync is called; on a first
        // launch that bundle is null.
        weathermapView.weathermapMap.onCreate(mapViewBundle)
        weathermapView.weathermapMap.getMapAsync(weathermapView.onMapReadyCallback)

        weathermapView.listener = WeathermapActivityListener(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reuses a nested bundle already under the key, or creates and stores one, so the map
        // writes its state where onCreate reads it back.
        var mapViewBundle = outState.getBundle("SAVED_MAPVIEW_BUNDLE")

        if (mapViewBundle == null) {
            mapViewBundle = Bundle()
            outState.putBundle("SAVED_MAPVIEW_BUNDLE", mapViewBundle)
        }
        weathermapView.weathermapMap.onSaveInstanceState(mapViewBundle)
    }

    override fun onResume() {
        super.onResume()
        weathermapView.weathermapMap.onResume()
        interactor.attachView(locationState)

        interactor.onStart()
    }

    public override fun onStart() {
        super.onStart()
        weathermapView.weathermapMap.onStart()
    }

    public override fun onStop() {
        weathermapView.weathermapMap.onStop()
        super.onStop()
    }

    override fun onPause() {
        // Stops and detaches the interactor before pausing the map, undoing onResume in reverse
        // order.
        interactor.onStop()
        interactor.detachView(locationState)
        weathermapView.weathermapMap.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        interactor.saveState()
        // googleMap may still be null if the map never became ready; the listener is cleared
        // before the map is destroyed.
        weathermapView.googleMap?.setOnCameraIdleListener(null)
        weathermapView.weathermapMap.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        weathermapView.weathermapMap.onLowMemory()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Location permission request.
            1 -> {
                val index = permissions.indexOf(Manifest.permission.ACCESS_FINE_LOCATION)
                // indexOf gives -1 when fine location is absent from the result, for example an
                // interrupted request with empty arrays, which is logged as cancelled.
                if (index != -1) {
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        Logger.info("Location permission requested granted.")

                        // The permission is now granted, so location settings are resolved before
                        // the interactor moves the camera.
                        locationState.resolveLocationSettings(null)
                        interactor.moveToCurrentLocation()
                    } else {
                        Logger.info("Location permission request denied.")
                    }
                } else {
                    Logger.info("Location permission request cancelled.")
                }
            }
            else ->
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Location settings resolution request.
            2 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // On RESULT_OK the mode becomes ENABLED and the same resolve-then-move
                        // sequence as a granted permission follows.
                        locationState.setLocationMode(LocationMode.ENABLED)

                        locationState.resolveLocationSettings(null)
                        interactor.moveToCurrentLocation()
                    }
                    else -> {
                        locationState.setLocationMode(LocationMode.DISABLED)

                        // Any other result, including a cancelled dialog, marks location as
                        // disabled and clears the view's current-location flag.
                        weathermapView.showingCurrentLocation = false
                    }
                }
            }

            else ->
                Logger.warn("Unhandled request code $requestCode.")
        }
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
