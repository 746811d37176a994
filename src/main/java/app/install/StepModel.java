package app.install;

import java.util.ArrayList;
import java.util.List;

/**
 * The model of an Obveza install step (app.installer.obveza.ObvezaStep.getModelClass): the step
 * prepares it, hands it the step being run (index, name and section) and listens for its answer;
 * the step ends on either answer.
 */
public class StepModel {
    public ProductInstallStep stepDescriptor;
    public final List<StepListener> listeners = new ArrayList<>();

    /** A new step starts on the model: the previous step's descriptor and listeners are dropped. */
    public void prepare() {
        stepDescriptor = null;
        listeners.clear();
    }

    public void setStepDescriptor(ProductInstallStep step) {
        stepDescriptor = step;
    }

    public void addListener(StepListener listener) {
        listeners.add(listener);
    }

    /** The step's progress as shown, -1 while it runs without a known end (ObvezaSearch). */
    public int progress = 0;

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
