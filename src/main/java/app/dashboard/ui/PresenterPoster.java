/*
 * Relays station-check events to a product-add presenter.
 */
package app.dashboard.ui;

import app.hardware.install.StationRefreshTask;

import app.weather.StationCheckListener;

public final class PresenterPoster implements StationCheckListener {
    public final ProductAddPresenter presenter;

    public PresenterPoster(ProductAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // app.weather.StationCheckListener
    public final void onStationChecked() {
    }

    @Override // app.weather.StationCheckListener
    public final void refresh() {
        // Queues the refresh task on the presenter's handler, so it runs later on that handler's
        // thread instead of inside this call.
        this.presenter.handler.post(new StationRefreshTask(this.presenter, 1));
    }
}
