/*
 * Activation step for the success screen that gives its view a reference back to itself once
 * attached, so NextButtonListener can call next on it.
 */
package installer.btsuccess;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import activation.ActivationStep;

import java.lang.reflect.InvocationTargetException;

public final class BtSuccessPresenter extends ActivationStep<BtSuccessView> implements BtSuccessCallback {
    @Override
    public final Class<BtSuccessView> getViewClass() {
        return BtSuccessView.class;
    }

    @Override
    public final void attachView() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.attachView();
        // view is used only after super.attachView has run.
        view.setPresenter(this);
    }

}
