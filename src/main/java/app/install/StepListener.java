package app.install;

/**
 * What an Obveza install step (app.installer.obveza.ObvezaStep) hears from its StepModel: the step
 * ends on either answer.
 */
public interface StepListener {
    void onSuccess();

    void onFailure();
}
