/*
 * Station listener bound to a WeatherHomePresenter; on refresh it finds the home for the
 * presenter's current room and schedules a RoomHomeUpdateTask on the presenter's handler.
 */
package app.room;

import app.weather.StationsListener;

import com.dordatix.android.kit.weather.models.WeatherHome;

/**
 * Only refresh (the home's refresh, Refreshable's one method) does anything; the other station events are ignored.
 */
public final class WeatherHomeRefresher implements StationsListener {
    public final WeatherHomePresenter presenter;

    public WeatherHomeRefresher(WeatherHomePresenter weatherHomePresenter) {
        this.presenter = weatherHomePresenter;
    }

    @Override
    public final void onStationsChanged() {
    }

    @Override
    public final void onHomesCleared() {
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void refresh() {
        String roomKey = this.presenter.currentRoomId;
        // If there is no current room, or no home cached for it in weatherHomesNotifier, refresh
        // returns without posting anything.
        if (roomKey != null) {
            WeatherHome weatherHome = (WeatherHome) this.presenter.weatherHomesNotifier.getValue(roomKey);
            if (weatherHome != null) {
                // Posting hands the update to the handler's thread instead of running it here.
                this.presenter.handler.post(new RoomHomeUpdateTask(this.presenter, weatherHome));
            }
        }
    }
}
