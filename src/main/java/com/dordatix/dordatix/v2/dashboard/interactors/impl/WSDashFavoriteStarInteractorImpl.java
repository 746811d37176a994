/*
 * Supplies the dashboard's favorite-star view for one station: its name, whether demo mode
 * applies, and which star to draw. requestStar records the station, and stop clears listeners and
 * cached stations. start then subscribes to live or preview station updates according to preview
 * mode. Callbacks only cache the station, and setPresenter or updateDone turn the cached one into
 * a WSDashFavoriteStarData. addFavorite and removeFavorite pass straight to the map API with the
 * caller's listener.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.impl;

import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.WmapApi;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.dordatix.netflux.notifiers.preview.NFPreviewStationListener;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashFavoriteStarInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashFavoriteStarData;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardFavoriteStarView;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.storage.StorageManager;

public class WSDashFavoriteStarInteractorImpl implements NFWeatherstationListener,
        NFPreviewStationListener, WSDashFavoriteStarInteractor {
    private final WeatherStationsNotifier weatherStationsNotifier;
    private BasePresenter<WSDashFavoriteStarData> presenter;
    private String stationId;
    /**
     * Cached stations from the live and preview notifiers; stop nulls both.
     */
    private WeatherStationMain weatherStation;
    private WeatherStationMain previewStation;
    WmapApi wmapApi;
    StorageManager storageManager;
    private DemoManager demoManager;
    private final PreviewStationNotifier previewStationNotifier;
    private PreviewDataManager previewDataManager;

    public WSDashFavoriteStarInteractorImpl(final WeatherStationsNotifier weatherStationsNotifier,
                                            final PreviewStationNotifier previewStationNotifier,
                                            final PreviewDataManager previewDataManager,
                                            final WmapApi wmapApi,
                                            final StorageManager storageManager,
                                            final DemoManager demoManager) {
        this.weatherStationsNotifier = weatherStationsNotifier;
        this.previewStationNotifier = previewStationNotifier;
        this.previewDataManager = previewDataManager;
        this.wmapApi = wmapApi;
        this.storageManager = storageManager;
        this.demoManager = demoManager;
    }

    /**
     * The id is stored before stop, which clears only listeners and cached stations, so the new id
     * survives. start must be called again to subscribe.
     */
    @Override
    public final void requestStar(String stationId) {
        this.stationId = stationId;
        stop();
    }

    @Override
    public final void addFavorite(String stationId,
                                  String deviceId,
                                  GenericListener<GenericResponse<String>> genericListener) {
        // The result reaches only the caller's listener. The cached favorite flag changes only
        // when a later station update arrives.
        wmapApi.associateFavoriteDevice(stationId, deviceId, genericListener);
    }

    @Override
    public final void removeFavorite(String stationId,
                                     String deviceId,
                                     GenericListener<GenericResponse<String>> genericListener) {
        wmapApi.dissociateFavoriteDevice(stationId, deviceId, genericListener);
    }

    @Override
    public final void start() {
        // Subscribes to one source only, picked by preview mode when called. A missing station id
        // subscribes to nothing.
        if (stationId != null) {
            if (previewDataManager.isActive()) {
                previewStationNotifier.addListener(this);
            } else {
                weatherStationsNotifier.addListener(stationId, this);
            }
        }
    }

    @Override
    public final void setPresenter(BasePresenter<WSDashFavoriteStarData> baseInteractor) {
        // Presents immediately if a station is already cached; otherwise updateView returns early.
        this.presenter = baseInteractor;
        if (previewDataManager.isActive()) {
            updateView(previewStation);
        } else {
            updateView(weatherStation);
        }
    }

    @Override
    public final void stop() {
        // Both notifiers are cleared, whichever one start used.
        weatherStationsNotifier.removeListener(this);
        previewStationNotifier.removeListener(this);
        this.weatherStation = null;
        this.previewStation = null;
    }

    @Override
    public final void updateDone() {

        // Each call presents, with no comparison against the previous data.
        if (previewDataManager.isActive()) {
            updateView(previewStation);
        } else {
            updateView(weatherStation);
        }
    }

    @Override
    public final void onWeatherstationUpdated(final String s, final WeatherStation weatherStation) {
        if (weatherStation.type() == DeviceType.WeatherStation) {
            this.weatherStation = (WeatherStationMain) weatherStation;
        }
    }

    @Override
    public final void onPreviewStationChanged(final WeatherStationMain weatherStationMain) {
        this.previewStation = weatherStationMain;
    }

    private void updateView(final WeatherStationMain weatherStationMain) {
        if (this.presenter == null || weatherStationMain == null) {
            return;
        }

        // Any non-null value under this app-life key counts as demo mode. The logout interactor
        // removes this key.
        final String demo = storageManager.getAppLifeStorage().get("is_weathermap_demo_mode_app");
        final boolean hasBeenInDemo = demo != null;
        // The non-short-circuit | means isDemoMode is called even when the key is present; either
        // source alone sets demo mode.
        boolean isDemoMode = hasBeenInDemo | demoManager.isDemoMode();

        final WSDashFavoriteStarData data = new WSDashFavoriteStarData();
        data.demoMode = isDemoMode;
        data.stationName = weatherStationMain.stationName();
        // In preview mode the star is always empty. Otherwise true gives a full star, and false or
        // null gives no star; for example, a live station with favorite null shows noStar.
        if (previewDataManager.isActive()) {
            data.starState = WSDashboardFavoriteStarView.StarState.emptyStar;
        } else {
            final boolean isFavorite = weatherStationMain.favorite() == null ? false : weatherStationMain.favorite();
            if (isFavorite) {
                data.starState = WSDashboardFavoriteStarView.StarState.fullStar;
            } else {
                data.starState = WSDashboardFavoriteStarView.StarState.noStar;
            }
        }

        if (presenter != null) {
            presenter.present(data);
        }
    }
}
