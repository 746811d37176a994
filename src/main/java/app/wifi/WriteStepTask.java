/*
 * Runnable that WacStepPresenter.start posts for code 0 with reason 40; when run, it passes the
 * stored error to the view's commitStep.
 */
package app.wifi;

import discovery.WacError;

public final class WriteStepTask implements Runnable {
    public final WacStepPresenter presenter;
    public final WacError step;

    public WriteStepTask(WacStepPresenter wacStepPresenter, WacError choiceItem) {
        this.presenter = wacStepPresenter;
        this.step = choiceItem;
    }

    @Override
    public final void run() {
        this.presenter.view.commitStep(this.step);
    }
}
