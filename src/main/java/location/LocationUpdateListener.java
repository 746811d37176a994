package location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.dordatix.logger.Logger;

/**
 * Writes accepted fixes straight into the owner's fields. A fix for a provider is kept only if its
 * accuracy radius is smaller than the stored one, or if it lies outside the stored one's radius.
 */
public final class LocationUpdateListener implements LocationListener {
    public final DeviceLocationProvider owner;

    public LocationUpdateListener(DeviceLocationProvider deviceLocationProviderImpl) {
        this.owner = deviceLocationProviderImpl;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            DeviceLocationProvider deviceLocationProviderImpl = this.owner;
            if ("gps".equals(location.getProvider())) {
                // A newer fix with equal or worse accuracy is dropped unless it lies outside the
                // stored fix's accuracy radius. The age of a fix is not considered.
                if (deviceLocationProviderImpl.lastGpsLocation == null || location.getAccuracy() < deviceLocationProviderImpl.lastGpsLocation.getAccuracy() || location.distanceTo(deviceLocationProviderImpl.lastGpsLocation) > deviceLocationProviderImpl.lastGpsLocation.getAccuracy()) {
                    deviceLocationProviderImpl.lastGpsLocation = location;
                    Logger.debug("gpsLocation updated :  lat : %f,  long : %f,  accuracy : %f", Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()), Float.valueOf(location.getAccuracy()));
                    return;
                }
                return;
            }
            // Fixes from any provider other than gps or network are ignored.
            if ("network".equals(location.getProvider())) {
                if (deviceLocationProviderImpl.lastNetworkLocation == null || location.getAccuracy() < deviceLocationProviderImpl.lastNetworkLocation.getAccuracy() || location.distanceTo(deviceLocationProviderImpl.lastNetworkLocation) > deviceLocationProviderImpl.lastNetworkLocation.getAccuracy()) {
                    deviceLocationProviderImpl.lastNetworkLocation = location;
                    Logger.debug("wifiLocation updated :  lat : %f,  long : %f,  accuracy : %f", Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()), Float.valueOf(location.getAccuracy()));
                }
            }
        }
    }

    @Override
    public void onProviderDisabled(String str) {
        Logger.debug("onProviderDisabled");
    }

    @Override
    public void onProviderEnabled(String str) {
        Logger.debug("onProviderEnabled");
    }

    @Override
    public void onStatusChanged(String str, int i, Bundle bundle) {
        Logger.debug("onStatusChanged");
    }
}
