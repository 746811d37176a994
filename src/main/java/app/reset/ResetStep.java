/*
 * View-backed reset step: ResetView is named as its view class, and init wires the view to this
 * step and to the image resource id stored under ResetKeys.RESET_IMAGE.
 */
package app.reset;

import blocks.ViewBlock;
import app.workflow2.Context2;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

public final class ResetStep extends ViewBlock<ResetView> implements ResetStepContract {
    @Override
    public final Class<ResetView> getViewClass() {
        return ResetView.class;
    }

    @Override
    public final void init(Context2 controller) throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.init(controller);
        view.setResetStep(this);
        // The stored value must be an Integer, or this cast fails.
        view.setResetImage((Integer) getParameter(ResetKeys.RESET_IMAGE));
    }
}
