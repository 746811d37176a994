package app.installer.obveza;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.obveza.ObvezaConnection;

import activation.ActivationStep;
import app.install.StepListener;
import app.install.StepModel;
import app.install.impl.ProductInstallStepImpl;
import app.store.KeyValueStore;
import app.workflow2.WorkflowController;
import obveza.tags.ObvezaLogTags;

import java.lang.reflect.InvocationTargetException;

/**
 * Base for Obveza installer steps. Each subclass supplies a StepDescriptor, and start() prepares
 * the shared StepModel and finishes the step when the model reports back.
 */
public abstract class ObvezaStep extends ActivationStep<StepModel> {
    public abstract ProductInstallStepImpl getStepDescriptor();

    @Override
    public final Class<StepModel> getModelClass() {
        return StepModel.class;
    }

    @Override
    public void onStop() {
        // Drop the Obveza connection still held in the workflow store, if any
        KeyValueStore dataStore = (KeyValueStore) ((WorkflowController) context).dataStore;
        // These casts assume the workflow context is a WorkflowController backed by a
        // KeyValueStore; any other type throws ClassCastException.
        ObvezaConnection serviceInstance = (ObvezaConnection) dataStore.entries.get(ObvezaLogTags.serviceTag);
        if (serviceInstance != null) {
            serviceInstance.disconnect();
        }
        // The connection is closed before the parent stop logic runs.
        super.onStop();
    }

    @Override
    public void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.start();
        StepModel model = this.view;
        Integer productImage = getParameter(ObvezaLogTags.productImageTag);
        model.prepare();
        this.view.setStepDescriptor(getStepDescriptor());
        // Success and failure both end the step through finish(); timeouts in subclasses are
        // reported separately through handleException.
        this.view.addListener(new StepListener() {

            @Override
            public void onSuccess() {
                finish();
            }

            @Override
            public void onFailure() {
                finish();
            }
        });
    }
}
