/*
 * Holds one Context and derives the location pieces that the listeners in this package share: a
 * lazily built fused client, one high-accuracy request, and a settings check for that request. The
 * flow starts at requestLocationSettings. Passing a LocationSettingsSuccessListener as the success
 * listener leads on to the availability check and then to a last location or to updates, with
 * results reported through LocationListener2.
 */
package app.location2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import androidx.core.content.ContextCompat

/**
 * Assistant helping for location-specific operations.
 */
class LocationHelper(val context: Context) {
    /**
     * Returns true if Fine Location permission is granted; false otherwise.
     */
    fun hasFinePermission(): Boolean {
        // Only fine location counts, so coarse-only access returns false.
        return ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Built on first access and reused, so LocationUpdateCallback removes updates from the same
     * client that registered them.
     */
    val locationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }
    val locationRequest: LocationRequest by lazy {
        // Intervals are in milliseconds: 10 s normally, with updates no faster than every 5 s.
        LocationRequest.create()
                .setInterval(10000)
                .setFastestInterval(5000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    fun requestLocationSettings(
            failureListener: OnFailureListener,
            successListener: OnSuccessListener<LocationSettingsResponse>) {
        val settingsClient = LocationServices.getSettingsClient(context)
        val builder = LocationSettingsRequest.Builder().setAlwaysShow(true)
        settingsClient.checkLocationSettings(builder.addLocationRequest(this.locationRequest).build())
                .addOnFailureListener(failureListener)
                .addOnSuccessListener(successListener)
    }

    /**
     * Contract for callers needing location updates.
     */
    interface LocationListener2 {
        fun onLocation(latitude: Double, longitude: Double)
        fun onFailure(e: Exception)
    }

    interface SettingsListener {
        fun onSettingsReady()
        fun onError(e: Exception)
    }
}
