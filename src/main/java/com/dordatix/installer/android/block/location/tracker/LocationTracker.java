package com.dordatix.installer.android.block.location.tracker;

import android.location.Location;

/**
 * The Location Tracker is responsible for tracking the location of the user using different location providers.
 */
public interface LocationTracker {
    /**
     * Get the best known device location.
     *
     * @return the known location or null
     */
    Location getLocation();

    /**
     * Start the tracking of the device.
     */
    void startTracking();

    /**
     * Stop the tracking of the device.
     */
    void stopTracking();
}
