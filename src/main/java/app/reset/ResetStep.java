package app.reset;

import activation.ActivationStep;
import app.workflow2.Context2;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

public final class ResetStep extends ActivationStep<ResetView> implements ResetStepContract {
    @Override
    public final Class<ResetView> getViewClass() {
        return ResetView.class;
    }

    @Override
    public final void onStart() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        // Must run first, because the lines below use view and this class never sets it.
        super.onStart();
        view.setResetStep(this);
        // RESET_IMAGE must hold an Integer; any other type throws ClassCastException here.
        view.setResetImage((Integer) getParameter(ResetKeys.RESET_IMAGE));
    }
}
