/*
 * Gathers what the GL renderer needs about its environment: the followed station's time zone and
 * the user's temperature, pressure and wind units. Station and user callbacks only cache the
 * latest objects. updateDone then builds a WSGLRendererData from those caches and presents it only
 * when it differs from the last one presented. updateRenderer picks the station, and start must
 * follow it for that station's updates to be received.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.impl;

import com.dordatix.legacy.base.models.common.Place;
import com.dordatix.legacy.base.models.user.User;
import com.dordatix.legacy.base.netflux.notifier.UserListener;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.library.utils.UtilsDiff;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSGLRendererInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSGLRendererData;

/**
 * Interactor used by the GL renderer.
 * Used to retrieve informations about the current executing environment.
 */
public class WSGLRendererInteractorImpl implements UserListener, NFWeatherstationListener, WSGLRendererInteractor {

    private final WeatherStationsNotifier stationsNotifier;
    private final UserNotifier userNotifier;
    /**
     * The last data passed to the presenter, compared against each new build so unchanged data is
     * not presented again.
     */
    private WSGLRendererData lastData;

    private BasePresenter<WSGLRendererData> presenter;

    private String stationId;
    private WeatherStationMain station;
    private User user;

    public WSGLRendererInteractorImpl(WeatherStationsNotifier stationsNotifier, UserNotifier userNotifier) {
        this.stationsNotifier  = stationsNotifier;
        this.userNotifier      = userNotifier;
    }

    @Override
    public final void updateRenderer(String stationId) {
        // The cached station is dropped so a time zone from the previously followed station is not
        // reused. Only start registers a listener for the new id.
        this.stationId = stationId;
        this.station = null;
    }

    @Override
    public final void start() {
        // Without a station id, only user updates are followed.
        if (this.stationId != null) {
            this.stationsNotifier.addListener(this.stationId, this);
        }
        this.userNotifier.addListener(this);
    }

    @Override
    public final void setPresenter(BasePresenter<WSGLRendererData> presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void stop() {
        this.userNotifier.removeListener(this);
        // The station listener is removed without an id, unlike the id-scoped registration in
        // start.
        this.stationsNotifier.removeListener(this);
    }

    @Override
    public final void onWeatherstationUpdated(String stationId, WeatherStation station) {
        // Updates that are not a WeatherStationMain are ignored, and the previous station stays
        // cached.
        if (station instanceof WeatherStationMain) {
            this.station = (WeatherStationMain)station;
        }
    }

    @Override
    public final void onUserUpdated(User user) {
        this.user = user;
    }

    @Override
    public final void updateDone() {
        // Any field left unfilled below keeps the default of a new WSGLRendererData: no station,
        // place or time zone leaves timeZone unset, and no user leaves the three units unset.
        if (this.presenter == null) {
            return;
        }

        WSGLRendererData data = new WSGLRendererData();

        if (this.station != null) {
            Place place = this.station.place();
            if (place != null && place.timeZone() != null) {
                data.timeZone = place.timeZone();
            }
        }

        if (this.user != null) {
            data.unit         = this.user.administrative().unit();
            data.pressureUnit = this.user.administrative().pressureUnit();
            data.windUnit     = this.user.administrative().windUnit();
        }
        // Presented only when UtilsDiff reports eCHANGED against lastData, and lastData moves only
        // when something is presented.
        if (this.presenter != null && UtilsDiff.diff(data, this.lastData) == UtilsDiff.DiffResponse.eCHANGED) {
            this.lastData = data;
            this.presenter.present(data);
        }
    }
}
