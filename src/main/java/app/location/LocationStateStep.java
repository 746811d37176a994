package app.location;

import android.content.Context;

import app.keys.FeatureKeys;
import app.threading.MainThreadExecutorHolder;
import app.workflow.Block;

import com.dordatix.installer.android.block.location.tracker.LocationTracker;
import com.dordatix.installer.android.block.location.tracker.LocationTrackerImpl;

/**
 * Starts following the phone's location at the beginning of the station setup (the app.workflow
 * twin of the kit's StartLocationTracker): the tracker is stored under locationTracker for
 * LocationCheckStep, which later reads the position for the station's place. Tracking starts on
 * the main thread; the step ends at once.
 */
public final class LocationStateStep extends Block {
    /** Kept, so the step run again reuses its tracker. */
    public LocationTracker tracker;

    public LocationStateStep() {
        addOutput(FeatureKeys.activity);
        addInput(FeatureKeys.locationTracker);
    }

    @Override
    public void start() {
        Context context = (Context) requireParameter(FeatureKeys.activity);
        if (this.tracker == null) {
            this.tracker = new LocationTrackerImpl(context.getApplicationContext());
        }
        final LocationTracker started = this.tracker;
        setParameter(FeatureKeys.locationTracker, started);
        MainThreadExecutorHolder.mainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                started.startTracking();
            }
        });
        done();
    }
}
