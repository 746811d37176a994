package app.permission;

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

    public PermissionRequestPresenter() {
        // Declares the denied-permission request as an input; bindView requires it to be present.
        addKey(FeatureKeys.missingAndroidPermission);
    }

    @Override
    public final void bindView() throws NoSuchMethodException, InvocationTargetException, MissingBlockViewsException {
        super.bindView();
        // The key PermissionResultHandler fills with the request when one of its permissions is
        // refused.
        PermissionRequest permissionRequest = (PermissionRequest) requireKey(FeatureKeys.missingAndroidPermission);
        this.view.setCallback(new DefaultPermissionRequestCallback() {
        });
        this.view.showPermissionRequest(permissionRequest);
    }
}
