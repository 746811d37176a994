package app.install;

/**
 * The view of an Obveza install step (app.installer.obveza.ObvezaStep.getModelClass): the step
 * prepares it, hands it the step being run (index, name and section) and listens for its answer;
 * the step ends on either answer. The install progress page (ProductInstallFragment) shows it.
 */
public interface StepModel {

    /** A new step starts on the view: the previous step's listeners are dropped. */
    void prepare();

    void setStepDescriptor(ProductInstallStep step);

    void addListener(StepListener listener);

    /** The step's progress as shown, -1 while it runs without a known end (ObvezaSearch). */
    void setProgress(int progress);
}
