/*
 * Creates a location tracker, publishes it as InstallerParameters.locationTracker for later blocks
 * such as FinishLocationTracker, and starts it on Dispatch.defaultQueue. The block finishes
 * without waiting for tracking to start. It also adds an activity listener whose callbacks do
 * nothing to the shared listener list.
 */
package com.dordatix.installer.android.block.location;

import android.content.Context;

import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.installer.android.block.location.tracker.LocationTracker;
import com.dordatix.installer.android.block.location.tracker.LocationTrackerImpl;
import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.workflow.Block;

import java.util.List;

public class StartLocationTracker extends Block {

    private Context applicationContext;
    private LocationTracker locationTracker;
    private OnActivityListener activityListener;
    private List<OnActivityListener> activityListeners;

    public StartLocationTracker() {
        this.addProvidedParameter(InstallerParameters.applicationContext);
        this.addProvidedParameter(InstallerParameters.onActivityListeners);
        this.addRequiredParameter(InstallerParameters.locationTracker);
    }

    @Override
    public final void execute() {
        applicationContext = this.getRequiredParameter(InstallerParameters.applicationContext);

        // The tracker is created only on the first execute of this instance, and a repeated
        // execute reuses it.
        if (null == locationTracker) {
            locationTracker = new LocationTrackerImpl(applicationContext);
        }

        activityListeners = this.getRequiredParameter(InstallerParameters.onActivityListeners);

        activityListener = new OnActivityListener() {
            @Override
            public void onBackPressed() {
            }

            @Override
            public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {
            }

            @Override
            public void onFocusChanged(boolean b) {

            }
        };

        // The tracker is published before startTracking runs, since starting is only posted to the
        // queue.
        this.setParameter(InstallerParameters.locationTracker, locationTracker);

        // Adding the listener and starting tracking both run later on the queue, in that order,
        // not on the calling thread.
        Dispatch.defaultQueue.post(new Runnable() {
            public void run() {
                activityListeners.add(activityListener);
                locationTracker.startTracking();
            }
        });

        finish();
    }
}
