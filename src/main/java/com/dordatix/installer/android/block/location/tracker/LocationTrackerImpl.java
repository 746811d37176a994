/*
 * Tracks device location from the GPS and network providers through one shared listener, which
 * keeps the best fix per provider in two fields. startTracking registers that listener with both
 * providers and stopTracking removes it, with the updatesRequested flag keeping repeated calls
 * harmless. getLocation returns the more accurate of the tracked fixes. If neither provider has
 * reported yet, it falls back to the providers' last known locations. Provider calls that throw
 * are logged and skipped instead of being passed to the caller.
 */
package com.dordatix.installer.android.block.location.tracker;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.dordatix.logger.Logger;

/**
 * Implementation of {@link LocationTracker}. Use {@link LocationManager#NETWORK_PROVIDER} and
 * {@link LocationManager#GPS_PROVIDER} to track location.
 */
public class LocationTrackerImpl implements LocationTracker {

    private final Context context;
    private final LocationListener locationListener;
    private final LocationManager locationManager;

    /**
     * Written by the listener and read by getLocation. Each stays null until its provider delivers
     * a first fix.
     */
    private Location networkLocation;
    private Location gpsLocation;

    /**
     * Set before the requests are made, so a request that failed is not retried by a later
     * startTracking call until stopTracking clears the flag.
     */
    private boolean updatesRequested = false;

    public LocationTrackerImpl(final Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Keeps, per provider, the most accurate fix seen so far. A newer but less accurate fix
        // replaces it only when it lies outside its accuracy radius. Fixes from any other provider
        // are dropped.
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(final Location location) {
                // Null fixes are ignored, so they never clear a stored location.
                if (location != null) {
                    if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                        // A lower accuracy value is a smaller radius in metres, so it is better. A
                        // 5 m fix replaces a 20 m one; a 30 m fix does so only from outside its
                        // 20 m radius.
                        if (gpsLocation == null || location.getAccuracy() < gpsLocation.getAccuracy() || location.distanceTo(gpsLocation) > gpsLocation.getAccuracy()) {
                            gpsLocation = location;
                            Object[] data = new Object[] {location.getLatitude(),
                                location.getLongitude(),
                                location.getAccuracy()
                            };
                        }
                    } else if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) {
                        // Same rule as for GPS: a stored 50 m network fix is replaced by a 100 m
                        // one only when the new fix lies more than 50 m away from it.
                        if (networkLocation == null || location.getAccuracy() < networkLocation.getAccuracy() || location.distanceTo(networkLocation) > networkLocation.getAccuracy()) {
                            networkLocation = location;
                            Object[] data = new Object[] {location.getLatitude(),
                                location.getLongitude(),
                                location.getAccuracy()
                            };
                        }
                    }
                }
            }

            @Override
            public void onStatusChanged(final String s, final int i, final Bundle bundle) {
            }

            @Override
            public void onProviderEnabled(final String s) {
            }

            @Override
            public void onProviderDisabled(final String s) {
            }
        };
    }

    @Override
    public final Location getLocation() {
        // GPS is passed as origin, so when both tracked fixes have equal accuracy the GPS fix is
        // returned.
        Location newLocation1 = bestLocation(gpsLocation, networkLocation);
        if (newLocation1 != null) {
            return newLocation1;
        }
        // Reached only when neither provider has reported since tracking started, or tracking was
        // never started.
        return getLastKnownLocation();
    }

    /**
     * Each provider is queried in its own try, so if one throws (for example a SecurityException
     * without location permission) the other can still supply a fix.
     */
    private Location getLastKnownLocation() {
        Location networkLocation = null;
        try {
            networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            Logger.DEFAULT.logException(e);
        }
        Location gpsLocation = null;
        try {
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            Logger.DEFAULT.logException(e);
        }
        // Here network is the origin, so on equal accuracy the network fix wins. This order is the
        // reverse of getLocation's.
        Location newLocation = bestLocation(networkLocation, gpsLocation);
        return newLocation;
    }

    @Override
    public final void startTracking() {
        if (!updatesRequested) {
            updatesRequested = true;

            try {
                // A minimum time and distance of 0 ask for every update the provider produces. A
                // separate try lets a failing GPS request still be followed by the network
                // request.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            } catch (Exception e) {
                Logger.DEFAULT.logException(e);
            }
            try {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
            } catch (Exception e) {
                Logger.DEFAULT.logException(e);
            }
        }
    }

    @Override
    public final void stopTracking() {
        try {
            if (updatesRequested) {
                updatesRequested = false;
                // One removeUpdates call detaches the shared listener from both providers. The
                // stored fixes are kept, so getLocation can still return them after tracking
                // stops.
                locationManager.removeUpdates(locationListener);
            }
        } catch (Exception e) {
            Logger.DEFAULT.logException(e);
        }
    }

    /**
     * Returns the non-null fix with the smaller accuracy radius, and origin on a tie. For example,
     * origin 20 m and toTest 15 m gives toTest. Both at 20 m gives origin, origin null gives
     * toTest, and both null gives null.
     */
    private static Location bestLocation(Location origin, Location toTest) {
        if (origin != null) {
            if (toTest != null) {
                if (toTest.getAccuracy() < origin.getAccuracy()) {
                    return toTest;
                } else {
                    return origin;
                }
            } else {
                return origin;
            }
        } else if (toTest != null) {
            return toTest;
        } else {
            return null;
        }
    }
}
