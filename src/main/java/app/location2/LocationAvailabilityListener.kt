/*
 * Second step of the location chain, run on a successful availability query. When location is
 * available it reads the client's last location and forwards the coordinates or any failure to the
 * callback. Otherwise it starts updates with the helper's request through a
 * LocationUpdateCallback.
 */
package app.location2

import android.location.Location
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Listens for location availability and reads the last location when it is
 * available. Otherwise, requests a location update.
 */
class LocationAvailabilityListener(
        private val helper: LocationHelper,
        private val callback: LocationHelper.LocationListener2?
       ) : OnSuccessListener<LocationAvailability> {
    override fun onSuccess(locationAvailability: LocationAvailability?) {
        // A null availability throws here.
        if (locationAvailability!!.isLocationAvailable) {
            helper.locationClient
                    .getLastLocation()
                    .addOnFailureListener(ForwardFailureListener(callback))
                    .addOnSuccessListener { location: Location? ->
                        if (location != null) {
                            // A null last location calls neither callback method.
                            callback?.onLocation(location.latitude, location.longitude);
                        }
                    }
        } else {
            helper.locationClient.requestLocationUpdates(
                    helper.locationRequest,
                    LocationUpdateCallback(helper, callback),
                    null
            )
        }
    }
}
