/*
 * Step that shows the missing permission request and wires the screen's button to this presenter.
 * requestPermission asks the system for the permissions and then moves to the next step at once,
 * without waiting for the answer; onBack returns to the previous step.
 */
package app.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import activation.ActivationStep;
import app.keys.FeatureKeys;

import com.dordatix.installer.android.block.permissions.PermissionRequest;
import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

public final class PermissionRequestPresenter extends ActivationStep<PermissionRequestView> {

    @Override
    public final Class<PermissionRequestView> getViewClass() {
        return PermissionRequestView.class;
    }

    /**
     * Only the request key is declared here; the activity is read with getParameter when the
     * button is pressed.
     */
    public PermissionRequestPresenter() {
        addKey(FeatureKeys.missingAndroidPermission);
    }

    @Override
    public final void bindView() throws NoSuchMethodException, InvocationTargetException, MissingBlockViewsException {
        super.bindView();
        PermissionRequest permissionRequest = (PermissionRequest) requireKey(FeatureKeys.missingAndroidPermission);
        // The view callback wraps this presenter, so the screen's actions end up in
        // requestPermission and onBack.
        this.view.setCallback(new PermissionBlock.ViewCallback(this));
        this.view.showPermissionRequest(permissionRequest);
    }

    /**
     * The screen's button: asks the system for the request's permissions (request code 333, which
     * the result step that follows waits for) and goes on to it.
     */
    public final void requestPermission() {
        PermissionRequest permissionRequest = (PermissionRequest) requireKey(FeatureKeys.missingAndroidPermission);
        Activity activity = (Activity) getParameter(FeatureKeys.activity);
        // The permission list is copied into a String array, which the system call takes; a
        // zero-length array lets toArray allocate one of the right size.
        ActivityCompat.requestPermissions(activity, permissionRequest.getPermissions().toArray(new String[0]), 333);
        next();
    }

    /** Back on the screen. */
    public final void onBack() {
        goBack();
    }
}
