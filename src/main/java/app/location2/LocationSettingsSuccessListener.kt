/*
 * Runs after a successful settings check and ignores the response. It queries availability on the
 * helper's client, sending failures to the callback through ForwardFailureListener and results to
 * a LocationAvailabilityListener with the same helper and callback.
 */
package app.location2

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Listens for location settings and starts a location availability check.
 */
class LocationSettingsSuccessListener(
        private val helper: LocationHelper,
        private val callback: LocationHelper.LocationListener2?
       ) : OnSuccessListener<LocationSettingsResponse> {
    override fun onSuccess(response: LocationSettingsResponse?) {
        helper.locationClient
                .getLocationAvailability()
                .addOnFailureListener(ForwardFailureListener(callback))
                .addOnSuccessListener(LocationAvailabilityListener(helper, callback))
    }
}
