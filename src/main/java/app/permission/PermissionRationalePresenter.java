/*
 * Shows a rationale screen for permissions that have not been granted, and finishes the step once
 * they are. bindView reads the activity, the activity listener list and the missing permission
 * request from the step's keys, gives the view a callback and the request, and then registers a
 * ResumeListener. On each resume the listener checks whether all permissions are now granted. If
 * they are and the step was not canceled, it queues its own removal on the main thread executor
 * and finishes the step.
 */
package app.permission;

import android.app.Activity;

import activity.ActivityEventListener;
import activation.ActivationStep;
import app.keys.FeatureKeys;
import app.threading.MainThreadExecutorHolder;

import com.dordatix.installer.android.block.permissions.PermissionRequest;
import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.logger.Logger;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class PermissionRationalePresenter extends ActivationStep<PermissionRationaleView> {
    public Activity activity;
    public PermissionRequest request;
    /**
     * Kept so that RationaleListenerRemover can remove exactly this listener from the shared list.
     */
    public ResumeListener rationaleListener;

    // Finishes the step once the user has granted every permission outside the app.
    public final class ResumeListener implements ActivityEventListener {
        @Override
        public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        }

        @Override
        public final void onWindowFocusChanged(boolean hasFocus) {
        }

        ResumeListener() {
        }

        @Override
        public final void onResume() {
            // Both conditions must hold: a canceled step is never finished here, and while any
            // permission is still missing, each resume simply checks again on the next one.
            if (!PermissionRationalePresenter.this.canceled && PermissionRationalePresenter.this.request.permissionAllGranted(PermissionRationalePresenter.this.activity)) {
                MainThreadExecutorHolder.mainThreadExecutor.execute(new RationaleListenerRemover(PermissionRationalePresenter.this));
                PermissionRationalePresenter.this.finish();
            }
        }
    }

    /**
     * The activity event listener list, shared with other code; every add and remove shown here
     * synchronizes on the list itself.
     */
    public List<ActivityEventListener> listeners;

    @Override
    public final Class<PermissionRationaleView> getViewClass() {
        return PermissionRationaleView.class;
    }

    /**
     * Declares the three keys that bindView later reads with requireKey.
     */
    public PermissionRationalePresenter() {
        addKey(FeatureKeys.activity);
        addKey(FeatureKeys.onActivityListeners);
        addKey(FeatureKeys.missingAndroidPermission);
    }

    @Override
    public final void bindView() throws NoSuchMethodException, InvocationTargetException, MissingBlockViewsException {
        super.bindView();
        this.activity = (Activity) requireKey(FeatureKeys.activity);
        this.listeners = (List) requireKey(FeatureKeys.onActivityListeners);
        this.request = (PermissionRequest) requireKey(FeatureKeys.missingAndroidPermission);
        Logger.logFormat("Not given permission: %s", this.request);
        this.view.setRationaleCallback(new DefaultRationaleCallback(this));
        this.view.showPermissionRequest(this.request);
        // Registered last, after activity and request are set, because the listener reads both on
        // every resume; under the list's lock, as the answer's listener leaves it on the main thread.
        this.rationaleListener = new ResumeListener();
        synchronized (this.listeners) {
            this.listeners.add(this.rationaleListener);
        }
    }
}
