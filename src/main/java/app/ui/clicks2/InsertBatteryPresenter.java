/*
 * Activation step that attaches the battery-insertion view, then hands it this presenter and the
 * stored device type.
 */
package app.ui.clicks2;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import activation.ActivationStep;

import java.lang.reflect.InvocationTargetException;

public final class InsertBatteryPresenter extends ActivationStep<InsertBatteryView> implements ChallengeCallback {
    /**
     * Must be set before attachView, because it is copied into the view only there.
     */
    public int deviceType;

    @Override
    public final Class<InsertBatteryView> getViewClass() {
        return InsertBatteryView.class;
    }

    @Override
    public final void attachView() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        // The base attachView runs first, and the view calls follow it.
        super.attachView();
        view.setPresenter(this);
        view.setDeviceType(this.deviceType);
    }

}
