/*
 * Passes station-check events to the home settings presenter. A station check itself is ignored,
 * and a refresh asks the presenter to notify its home feed.
 */
package app.home.settings;

import app.weather.StationCheckListener;

public final class HomeLifecycleCallback implements StationCheckListener {

    public final HomeSettingsPresenter owner;

    public HomeLifecycleCallback(HomeSettingsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onStationChecked() {
    }

    @Override
    public final void refresh() {
        HomeSettingsPresenter.notifyHomeFeed(owner);
    }
}
