/*
 * Runnable that WacStepPresenter.start posts for step codes without their own case; when run, it
 * passes the stored error to the view's retryStep.
 */
package app.wifi;

import discovery.WacError;

public final class StepActionTask implements Runnable {
    public final WacStepPresenter presenter;
    public final WacError step;

    public StepActionTask(WacStepPresenter wacStepPresenter, WacError choiceItem) {
        this.presenter = wacStepPresenter;
        this.step = choiceItem;
    }

    @Override
    public final void run() {
        this.presenter.view.retryStep(this.step);
    }
}
