/*
 * Tracks the selected station, the user's administrative settings and their preview counterparts
 * through notifier callbacks, each stored under a shared lock. The wind model is rebuilt only on
 * updateDone or setPresenter. No forecast is used: the model comes from the module's
 * DashboardDataRenmeren and the user's wind unit, passed to WindFormatter. Selecting a device or
 * module calls stop, which unregisters listeners and clears the cache, so start must follow before
 * callbacks arrive again.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.impl;

import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.models.user.Administrative;
import com.dordatix.legacy.base.models.user.User;
import com.dordatix.legacy.base.netflux.notifier.UserListener;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataRenmeren;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.legacy.base.weatherstation.utils.StationUtils;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.library.utils.UtilsDiff;
import com.dordatix.dordatix.netflux.notifiers.preview.NFPreviewStationListener;
import com.dordatix.dordatix.netflux.notifiers.preview.NFPreviewUserListener;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewUserNotifier;
import com.dordatix.dordatix.v2.apps.formatters.WindFormatter;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorModelRenmerenInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelRenmeren;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;

/**
 * Builds the renmeren dashboard model from the selected station and the user's wind unit. While
 * preview is active it uses the preview station and preview user instead, and pushes a model only
 * when it differs from the last one pushed.
 */
public class WSDashOutdoorModelRenmerenInteractorImpl implements UserListener, NFWeatherstationListener, NFPreviewStationListener, NFPreviewUserListener, WSDashOutdoorModelRenmerenInteractor {

    /**
     * Guards the cached station, administrative and model fields shared between callbacks and
     * refreshModel.
     */
    final Object lock = new Object();

    // STATE
    private String deviceId;
    private String moduleId;
    private BasePresenter<WSDashOutdoorModelRenmeren> presenter;
    private WSDashOutdoorModelRenmeren model;

    // USER & WEATHERSTATION
    private WeatherStationMain mainStation;
    private Administrative administrative;

    // PREVIEW STATION & USER
    private WeatherStationMain previewStation;
    private Administrative previewAdministrative;

    // NOTIFIERS
    private final WeatherStationsNotifier weatherStationsNotifier;
    private final UserNotifier userNotifier;
    private final PreviewStationNotifier previewStationNotifier;
    private final PreviewUserNotifier previewUserNotifier;

    // UTILS
    PreviewDataManager previewDataManager;
    private WindFormatter windFormatter = new WindFormatter();

    public WSDashOutdoorModelRenmerenInteractorImpl(
            WeatherStationsNotifier weatherStationsNotifier,
            UserNotifier userNotifier,
            PreviewStationNotifier previewStationNotifier,
            PreviewUserNotifier previewUserNotifier,
            PreviewDataManager previewDataManager) {

        // NOTIFIERS
        this.weatherStationsNotifier = weatherStationsNotifier;
        this.userNotifier = userNotifier;
        this.previewStationNotifier = previewStationNotifier;
        this.previewUserNotifier = previewUserNotifier;

        // UTILS
        this.previewDataManager = previewDataManager;
    }

    /**
     * Stores the id, then calls stop so cached data from the previous station is discarded; start
     * must run again to register for the new id.
     */
    @Override
    public void selectRenmeren(final String deviceId) {
        this.deviceId = deviceId;
        this.stop();
    }

    /**
     * Changing the module also calls stop, clearing the cache and listeners exactly as
     * selectRenmeren does.
     */
    @Override
    public void toggleRenmeren(final String moduleId) {
        this.moduleId = moduleId;
        this.stop();
    }

    /**
     * Registers with four notifiers, and only when a station is selected. Only the station
     * notifier is keyed by deviceId.
     */
    @Override
    public void start() {
        // Debug message, not emitted
        new StringBuilder("deviceId:").append(deviceId).append(" ,moduleId:").append(moduleId).append(" nothing to do ...");

        if(deviceId != null){
            this.previewUserNotifier.addListener(this);
            this.previewStationNotifier.addListener(this);
            this.userNotifier.addListener(this);
            this.weatherStationsNotifier.addListener(deviceId, this);
        }
    }

    /**
     * Rebuilds immediately from cached data so a late-attached presenter gets a model without
     * waiting for updateDone.
     */
    @Override
    public void setPresenter(BasePresenter<WSDashOutdoorModelRenmeren> presenter) {

        this.presenter = presenter;
        if(previewDataManager.isActive()){
            this.refreshModel(this.previewStation, this.previewAdministrative);
        }
        else{
            this.refreshModel(this.mainStation, this.administrative);
        }
    }

    /**
     * Listeners are removed first, then all cached inputs and the last model are cleared under the
     * lock.
     */
    @Override
    public void stop() {

        this.weatherStationsNotifier.removeListener(this);
        this.previewStationNotifier.removeListener(this);
        this.userNotifier.removeListener(this);
        this.previewUserNotifier.removeListener(this);

        synchronized (lock){
            this.administrative = null;
            this.mainStation = null;
            this.previewAdministrative = null;
            this.previewStation = null;
            this.model = null;
        }
    }

    /**
     * Returns without presenting when the presenter, station, administrative or module id is
     * missing. deviceId is not checked here; it only filters incoming stations.
     */
    private void refreshModel(final WeatherStationMain mainStation, final Administrative administrative){

        if(administrative == null || presenter == null || mainStation == null || moduleId == null){
            return;
        }

        // Created before the lookup so a default model exists for the diff even when the module or
        // its data is missing; that default may then be presented.
        WSDashOutdoorModelRenmeren newModel = new WSDashOutdoorModelRenmeren();

        synchronized (lock){

            WeatherStationModule anemoModule = StationUtils.getCurrentModule(mainStation, moduleId);
            if(anemoModule != null){
                // Assumes moduleId names an renmeren. Any other dashboard data type makes this
                // cast throw ClassCastException.
                DashboardDataRenmeren dashdata = (DashboardDataRenmeren) anemoModule.getDashboardData();
                if(dashdata != null){
                    // The constructor builds every field from the dashboard data, the user's wind
                    // unit and the shared formatter.
                    newModel = new WSDashOutdoorModelRenmeren(dashdata, administrative.windUnit(), windFormatter);
                }
            }
        }

        // The diff and the store stay under the lock. present runs outside it, and only when the
        // model changed.
        if(this.presenter != null){

            final boolean changed;
            synchronized (lock){
                UtilsDiff.DiffResponse diff = UtilsDiff.diff(newModel, this.model);
                changed = (diff == UtilsDiff.DiffResponse.eCHANGED);
                if(changed){
                    this.model = newModel;
                }
            }
            if(changed){
                this.presenter.present(newModel);
            }
        }
    }

    /**
     * The preview check runs on each call, so a preview switch takes effect at the next
     * updateDone.
     */
    @Override
    public void updateDone() {
        if(previewDataManager.isActive()){
            this.refreshModel(this.previewStation, this.previewAdministrative);
        }
        else{
            this.refreshModel(this.mainStation, this.administrative);
        }
    }

    /**
     * Keeps the station only when its type is WeatherStation and its id matches the selection; the
     * cast relies on that type check.
     */
    @Override
    public void onWeatherstationUpdated(final String deviceId, WeatherStation station) {
        synchronized (lock) {
            if ((station.type() == DeviceType.WeatherStation) && (deviceId.equals(this.deviceId))) {
                this.mainStation = (WeatherStationMain) station;
            }
        }
    }

    @Override
    public void onUserUpdated(User user) {
        synchronized (lock) {
            this.administrative = user.administrative();
        }
    }

    /**
     * Keeps a preview station only when its id matches the selected device.
     */
    @Override
    public void onPreviewStationChanged(WeatherStationMain weatherStationMain) {
        synchronized (lock) {
            if(weatherStationMain.id().equals(this.deviceId)) {
                this.previewStation = weatherStationMain;
            }
        }
    }

    /**
     * Preview users are not filtered; the latest one received always replaces the cached preview
     * settings.
     */
    @Override
    public void onPreviewUserChanged(User user) {
        synchronized (lock) {
            previewAdministrative = user.administrative();
        }
    }

}
