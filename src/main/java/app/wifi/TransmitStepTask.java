/*
 * Runnable that WacStepPresenter.start posts for step code 1; when run, it passes the stored error
 * to the presenter's view through applyStep.
 */
package app.wifi;

import discovery.WacError;

public final class TransmitStepTask implements Runnable {
    public final WacStepPresenter presenter;
    public final WacError step;

    public TransmitStepTask(WacStepPresenter wacStepPresenter, WacError choiceItem) {
        this.presenter = wacStepPresenter;
        this.step = choiceItem;
    }

    @Override
    public final void run() {
        this.presenter.view.applyStep(this.step);
    }
}
