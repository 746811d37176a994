package app.location;

import android.location.Location;

import app.install3.SetupKeys;
import app.keys.FeatureKeys;
import app.threading.MainThreadExecutorHolder;
import app.workflow.Block;

import com.dordatix.installer.android.block.location.tracker.LocationTracker;

/**
 * Stops the location tracker that LocationStateStep started and stores the last position found
 * under locationResult (the app.workflow twin of the kit's FinishLocationTracker), for the
 * station's place. Without a tracker or a position nothing is stored; the step ends at once.
 */
public final class LocationCheckStep extends Block {

    public LocationCheckStep() {
        addInput(SetupKeys.locationResult);
    }

    @Override
    public void start() {
        final LocationTracker tracker = (LocationTracker) getParameter(FeatureKeys.locationTracker);
        if (tracker != null) {
            MainThreadExecutorHolder.mainThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    tracker.stopTracking();
                }
            });
            Location location = tracker.getLocation();
            if (location != null) {
                setParameter(SetupKeys.locationResult, new LocationResult2(location.getLatitude(), location.getLongitude(), location.getAccuracy()));
            }
        }
        done();
    }
}
