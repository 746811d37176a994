/*
 * Works out app-level foreground and background transitions from activity lifecycle callbacks by
 * counting started activities. Only the start that raises the count from zero fires onForeground,
 * and only the stop that brings it back to zero fires onBackground. A switch between two of the
 * app's activities, where Android starts the next one before stopping the previous one, fires
 * neither. Every other callback is empty.
 */
package com.dordatix.android.pulling;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    interface AppVisibilityListener {

        void onForeground();

        void onBackground();
    }

    /**
     * Assigned from outside, by PullingManager. While it is null, the count is still kept but no
     * transition is reported.
     */
    AppVisibilityListener visibilityListener;

    /**
     * Count of activities between onStart and onStop; visible mirrors whether it is above zero.
     */
    private int startedActivityCount;
    private boolean visible;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

        if (startedActivityCount == 0) {

            visible = true;

            if (visibilityListener != null) {
                visibilityListener.onForeground();
            }
        }

        startedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

        // The decrement comes first so that the last stopped activity takes the count from 1 to 0
        // and triggers the background callback.
        startedActivityCount--;

        if (startedActivityCount == 0) {

            visible = false;

            if (visibilityListener != null) {
                visibilityListener.onBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
