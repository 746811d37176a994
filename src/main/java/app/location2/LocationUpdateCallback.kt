/*
 * One-shot update callback that unregisters itself from the helper's client. On the first result
 * it reports the last location's coordinates, and when location turns unavailable it reports a
 * failure exception.
 */
package app.location2

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationUpdateCallback(private val helper: LocationHelper,
        private val callback: LocationHelper.LocationListener2?) : LocationCallback() {
    override fun onLocationAvailability(availability: LocationAvailability) {
        if (!availability.isLocationAvailable) {
            helper.locationClient.removeLocationUpdates(this)
            callback?.onFailure(Exception("Location now unavailable."))
        }
    }

    override fun onLocationResult(result: LocationResult) {
        // Removed before reporting, and a null lastLocation throws below.
        helper.locationClient.removeLocationUpdates(this)
        callback?.onLocation(
                result.lastLocation!!.latitude,
                result.lastLocation!!.longitude
        );
    }
}
