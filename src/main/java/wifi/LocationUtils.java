/*
 * Location counts as enabled when either the network or the GPS provider is on.
 */
package wifi;

import android.content.Context;
import android.location.LocationManager;

/**
 * Tools methods to validate location service on the device
 */

public final class LocationUtils {
    public static boolean isLocationEnabled(final Context context) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // For example, GPS off with network location on still returns true.
        return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
