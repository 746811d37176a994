/*
 * Activation step that associates each module from the setup module list with the device, one at a
 * time. start gives the view its callback, reads the device client and the module list from the
 * parameters, and then begins a chain. In that chain each asynchronous reply, success or error
 * alike, starts the next association, until the queue is empty and done2 ends the step.
 */
package associate;

import api.error.ApiError;
import activation.ActivationStep;
import app.install3.SetupKeys;
import app.location.ModuleInfo;
import client.DeviceClientApi;
import app.presenter.PresenterCallback;
import com.dordatix.installer.base.exception.MissingBlockViewsException;
import request.keys.ServiceKeys;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public final class AssociateModulesPresenter extends ActivationStep<AssociateModulesHost>
{
    public final PresenterCallback callback = new PresenterCallback(this);

    public DeviceClientApi associator;
    public ArrayList<ModuleInfo> pendingModules;

    public AssociateModulesPresenter()
    {
        // Input parameters
        addOutput(ServiceKeys.deviceClientApiKey);
        addOutput(SetupKeys.moduleList);
    }

    @Override
    public Class<AssociateModulesHost> getViewClass()
    {
        return AssociateModulesHost.class;
    }

    @Override
    public void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException
    {
        super.start();
        view.setCallback(callback);
        associator = (DeviceClientApi) requireParameter(ServiceKeys.deviceClientApiKey);
        // Copies the parameter list, so removing entries while associating leaves the list held
        // under SetupKeys.moduleList unchanged.
        pendingModules = new ArrayList<>((java.util.List<ModuleInfo>) requireParameter(SetupKeys.moduleList));
        // Start chain of association
        associateNext();
    }

    public void associateNext()
    {
        // Base case of the chain: when no modules are left, or none were given, the step finishes
        // through done2.
        if (pendingModules == null || pendingModules.isEmpty())
        {
            done2();
        }
        else
        {
            // Modules are taken from the front, so a list A, B, C is associated as A, then B, then
            // C, each only after the reply for the previous one.
            ModuleInfo module = pendingModules.get(0);
            pendingModules.remove(0);
            this.associator.associateModule(new DeviceClientApi.Callback()
            {
                @Override
                public void onSuccess(Object value)
                {
                    associateNext();
                }

                @Override
                public boolean onError(ApiError error)
                {
                    // A failed association is not retried, and the chain moves on to the next
                    // module either way.
                    associateNext();
                    return true;
                }
            }, module.id);
        }
    }
}
