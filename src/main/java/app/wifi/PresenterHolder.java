/*
 * Wraps a WacStepPresenter so that WacStepPresenter.start can hand it to WacView.registerCallback.
 */
package app.wifi;

public final class PresenterHolder {
    public final WacStepPresenter presenter;

    public PresenterHolder(WacStepPresenter wacStepPresenter) {
        this.presenter = wacStepPresenter;
    }
}
