/*
 * execute registers an activity listener on the shared listener list. Each time the activity
 * regains focus, the listener checks whether location is enabled and, if so, unregisters itself
 * and finishes the block. A back action from the view also unregisters the listener before going
 * back. Unregistering is only posted to Dispatch.defaultQueue, so the listener can stay in the
 * list for a short while after finish or onBack.
 */
package com.dordatix.installer.android.block.location;

import android.content.Context;

import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.android.utils.LocationUtils;
import com.dordatix.installer.base.blocks.InteractorBlock;

import java.util.List;

/**
 * Block that ask to start the location service on the device
 *
 */
public class EnableLocationService extends InteractorBlock<EnableLocationServiceBlockView> {

    //region Fields

    private Context applicationContext;

    /**
     * Taken from InstallerParameters.onActivityListeners, the same list StartLocationTracker adds
     * to; this block adds its listener here and later removes it under the list's lock.
     */
    List<OnActivityListener> activityListeners;

    OnActivityListener activityListener;

    //endregion

    //region Constructor

    public EnableLocationService() {
        // Declares the two parameters that execute reads with getRequiredParameter.
        this.addProvidedParameter(InstallerParameters.applicationContext);
        this.addProvidedParameter(InstallerParameters.onActivityListeners);
    }

    //endregion

    //region Abstract implementation

    @Override
    public final Class<EnableLocationServiceBlockView> getViewClass() {
        return EnableLocationServiceBlockView.class;
    }

    //endregion

    //region Block Implementation

    @Override
    public final void execute() {
        super.execute();

        applicationContext = this.getRequiredParameter(InstallerParameters.applicationContext);
        activityListeners = this.getRequiredParameter(InstallerParameters.onActivityListeners);

        activityListener = new OnActivityListener() {
            @Override
            public void onBackPressed() {
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            }

            @Override
            public void onFocusChanged(final boolean hasFocus) {

                // Nothing happens once done is set, because removal is only posted and focus
                // events can still arrive after finish; losing focus is ignored.
                if (!done) {
                    if (hasFocus) {
                        final boolean isEnabled = LocationUtils.isLocationEnabled(applicationContext);

                        if (isEnabled) {

                            removeActivityListener();

                            finish();
                        }
                    }
                }
            }
        };

        activityListeners.add(activityListener);

        view.setListener(new EnableLocationServiceListener() {
            @Override
            public void onBack() {
                // The listener is taken out before going back, so a later focus change cannot
                // finish a block the user has already left.
                removeActivityListener();
                EnableLocationService.this.onBack();
            }
        });

    }

    /** Takes the activity listener out later, on Dispatch.defaultQueue, holding the list's lock. */
    private void removeActivityListener() {
        Dispatch.defaultQueue.post(new Runnable() {
            public void run() {
                synchronized (activityListeners) {
                    activityListeners.remove(activityListener);
                }
            }
        });
    }

    //endregion

}
