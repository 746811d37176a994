/*
 * Picks a device location from two sources. The first is the GPS and network fixes that
 * LocationUpdateListener writes into this object. When neither of those is set, it falls back to
 * the LocationManager's last known locations.
 */
package location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.dordatix.logger.Logger;

/**
 * Keeps the most accurate fix per provider, or a later one from outside its radius, fed by its
 * LocationUpdateListener. getLocation prefers the smaller accuracy radius and otherwise falls back
 * to the last known locations.
 */
public final class DeviceLocationProvider implements LocationProvider {
    public final Context context;
    public final LocationManager locationManager;
    public final LocationUpdateListener listener;
    /**
     * Written by LocationUpdateListener and read by getLocation; null until a gps fix is accepted.
     */
    public Location lastGpsLocation;
    public Location lastNetworkLocation;
    /**
     * stop calls removeUpdates only while this is true, and resets it before doing so.
     */
    public boolean updatesRequested = false;

    public DeviceLocationProvider(Context context) {
        this.context = context;
        // "location" is the system service name for LocationManager.
        locationManager = (LocationManager) context.getSystemService("location");
        listener = new LocationUpdateListener(this);
    }

    @Override
    public void stop() {
        try {
            if (updatesRequested) {
                updatesRequested = false;
                // Any exception from removeUpdates is logged rather than thrown.
                locationManager.removeUpdates(listener);
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    @Override
    public Location getLocation() {
        Location bestLocation = lastGpsLocation;
        Location networkLocation = lastNetworkLocation;
        Location location = null;
        if (bestLocation != null) {
            // A smaller accuracy value means a tighter radius: GPS at 20 m and network at 15 m
            // returns the network fix. On a tie GPS is kept, because the comparison is strict.
            if (networkLocation != null && networkLocation.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = networkLocation;
            }
        } else if (networkLocation == null) {
            bestLocation = null;
        } else {
            bestLocation = networkLocation;
        }
        // Nothing received through the listener: fall back to the providers' last known locations
        if (bestLocation == null) {
            LocationManager manager = locationManager;
            Location lastKnownNetwork;
            try {
                // Each provider is queried in its own try, so a failure on one, such as a
                // SecurityException without location permission, still lets the other be used.
                lastKnownNetwork = manager.getLastKnownLocation("network");
            } catch (Exception e) {
                Logger.exception(e);
                lastKnownNetwork = null;
            }
            Location lastKnownGps;
            try {
                lastKnownGps = manager.getLastKnownLocation("gps");
            } catch (Exception e) {
                Logger.exception(e);
                lastKnownGps = null;
            }
            if (lastKnownNetwork != null) {
                // Here a tie goes the other way: network at 30 m and GPS at 30 m returns network,
                // since GPS wins only when strictly more accurate.
                location = (lastKnownGps == null || !(lastKnownGps.getAccuracy() < lastKnownNetwork.getAccuracy())) ? lastKnownNetwork : lastKnownGps;
            } else if (lastKnownGps != null) {
                location = lastKnownGps;
            }
            bestLocation = location;
        }
        return bestLocation;
    }
}
