package app.wifi;

import discovery.ChoiceItem;

/**
 * Posted by WacStepPresenter for step code 1; hands the step to the view's applyStep.
 */
public final class TransmitStepTask implements Runnable {
    public final WacStepPresenter presenter;
    public final ChoiceItem step;

    public TransmitStepTask(WacStepPresenter wacStepPresenter, ChoiceItem choiceItem) {
        this.presenter = wacStepPresenter;
        this.step = choiceItem;
    }

    @Override
    public final void run() {
        this.presenter.view.applyStep(this.step);
    }
}
