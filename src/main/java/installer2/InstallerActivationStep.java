/*
 * Activation step whose callbacks type is InstallerCallbacks; once the base class has bound the
 * views, it shows a ModuleItemLookup built around this step.
 */
package installer2;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import activation.ActivationStep;
import app.dashboard.ModuleItemLookup;
import app.kit.ui.ViewCallbacks;

import java.lang.reflect.InvocationTargetException;

public final class InstallerActivationStep extends ActivationStep<InstallerActivationStep.InstallerCallbacks> {

    public interface InstallerCallbacks extends ViewCallbacks {

        interface Placeholder {}

        void showLookup(ModuleItemLookup lookup);
    }

    @Override
    public final Class<InstallerCallbacks> getCallbacksClass() {
        return InstallerCallbacks.class;
    }

    @Override
    public final void bindViews() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.bindViews();
        // Runs only after super.bindViews() returns; if that call throws one of the declared
        // exceptions, no lookup is shown.
        view.showLookup(new ModuleItemLookup(this));
    }
}
