/*
 * Activation step for the insert-batteries screen. It names BatteriesView as its view type and,
 * once the base activation has run, registers itself as that view's listener so the fragment can
 * call back into the step.
 */
package app.telemetry.ui;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

import activation.ActivationStep;

public final class BatteriesBlock extends ActivationStep<BatteriesView> implements BatteriesListener {
    @Override
    public final Class<BatteriesView> getViewClass() {
        return BatteriesView.class;
    }

    @Override
    public final void activate() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.activate();
        this.view.setListener(this);
    }
}
