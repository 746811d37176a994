/*
 * Activation step that requires the ieCountryInfo setup key and, once views are bound, gives its
 * callbacks an empty listener.
 */
package installer2;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import activation.ActivationStep;
import app.install3.SetupKeys;
import app.kit.ui.ViewCallbacks;

import java.lang.reflect.InvocationTargetException;

public final class SetupActivationStep extends ActivationStep<SetupActivationStep.SetupCallbacks> {

    public SetupActivationStep() {
        // The key is registered in the constructor, so it applies from creation, before any view
        // binding.
        requireKey(SetupKeys.ieCountryInfo);
    }

    @Override
    public final Class<SetupCallbacks> getCallbacksClass() {
        return SetupCallbacks.class;
    }

    @Override
    public final void bindViews() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.bindViews();
        // The listener is an anonymous SetupListener with no members, created after the base class
        // binds the views.
        view.setListener(new SetupCallbacks.SetupListener() {});
    }

    public interface SetupCallbacks extends ViewCallbacks {

        interface SetupListener {}

        void setListener(SetupListener setupListener);
    }
}
