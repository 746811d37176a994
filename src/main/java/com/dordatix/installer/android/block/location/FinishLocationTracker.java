/*
 * Ends location tracking and stores the last known position, if there is one, as
 * SharedParameters.locationResult before finishing. stopTracking is posted to
 * Dispatch.defaultQueue, while getLocation is read right away on the calling thread, so the
 * position is taken before tracking stops.
 */
package com.dordatix.installer.android.block.location;

import android.location.Location;

import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.installer.android.block.location.tracker.LocationTracker;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.data.LocationResult;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.workflow.Block;

public class FinishLocationTracker extends Block {
    private LocationTracker locationTracker;

    public FinishLocationTracker() {
        this.addRequiredParameter(SharedParameters.locationResult);
        this.addProvidedParameter(InstallerParameters.locationTracker);
    }

    @Override
    public final void execute() {

        locationTracker = this.getRequiredParameter(InstallerParameters.locationTracker);

        Dispatch.defaultQueue.post(new Runnable() {
            public void run() {
                locationTracker.stopTracking();
            }
        });

        final Location location = locationTracker.getLocation();

        // With no location yet, no result is stored and the block still finishes, so later steps
        // may find locationResult unset.
        if (location != null) {
            final LocationResult locationResult = new LocationResult(location.getLatitude(), location.getLongitude(), location.getAccuracy());

            this.setParameter(SharedParameters.locationResult, locationResult);
        }

        finish();
    }
}
