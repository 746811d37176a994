/*
 * Produces a map model holding the coordinates of the selected device's station. They come from
 * the live station feed, or from the preview feed while PreviewDataManager is active. The
 * callbacks only cache stations; setPresenter and updateDone pick the source by preview mode and
 * push a model when UtilsDiff reports a change. Select a device, then call start to subscribe.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.impl;

import com.google.android.gms.maps.model.LatLng;
import com.dordatix.legacy.base.models.common.Location;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.library.utils.UtilsDiff;
import com.dordatix.dordatix.netflux.notifiers.preview.NFPreviewStationListener;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashIndoorModelMapInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.indoor.WSDashIndoorModelMap;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;

public class WSDashIndoorModelMapInteractorImpl
        implements NFWeatherstationListener, NFPreviewStationListener, WSDashIndoorModelMapInteractor
{
    // devices
    private WeatherStationMain station;
    /**
     * Latest station from the preview feed, stored without comparing its id to deviceId.
     */
    private WeatherStationMain selectedStation;
    private String deviceId = null;

    private BasePresenter<WSDashIndoorModelMap> presenter;
    private WSDashIndoorModelMap lastMap;

    // Listeners
    private final WeatherStationsNotifier weatherStationsNotifier;
    private final PreviewStationNotifier previewStationNotifier;

    // Managers
    private PreviewDataManager previewDataManager;

    public WSDashIndoorModelMapInteractorImpl(final WeatherStationsNotifier weatherStationsNotifier,
                                              final PreviewDataManager previewDataManager,
                                              final PreviewStationNotifier previewStationNotifier)
    {
        this.weatherStationsNotifier = weatherStationsNotifier;
        this.previewDataManager = previewDataManager;
        this.previewStationNotifier = previewStationNotifier;
    }

    @Override
    public final void selectIndoorMap(String deviceId)
    {
        // The id is stored before stop. stop unsubscribes and clears the cached stations and the
        // last map but leaves deviceId, and start must follow to subscribe again.
        this.deviceId = deviceId;
        stop();
    }

    @Override
    public final void start()
    {
        if (deviceId != null)
        {
            // Both feeds are subscribed regardless of preview mode; the choice between them is
            // made each time a model is pushed.
            previewStationNotifier.addListener(this);
            weatherStationsNotifier.addListener(deviceId, this);
        }
    }

    @Override
    public final void setPresenter(BasePresenter<WSDashIndoorModelMap> presenter)
    {
        this.presenter = presenter;

        if (previewDataManager.isActive())
        {
            pushMapModel(selectedStation);
        }
        else
        {
            pushMapModel(station);
        }
    }

    @Override
    public final void stop()
    {
        weatherStationsNotifier.removeListener(this);
        previewStationNotifier.removeListener(this);
        station = null;
        lastMap = null;
        selectedStation = null;
    }

    private void pushMapModel(WeatherStationMain station)
    {
        // A null station, for example before any update arrives or after stop, produces no model.
        if (presenter == null || station == null)
        {
            return;
        }
        WSDashIndoorModelMap map = new WSDashIndoorModelMap();
        // Assumes the station has a place with a location. The coordinates pass through
        // floatValue, so they carry float precision when widened into LatLng.
        Location location = station.place().location();
        LatLng latLng = new LatLng(location.latitude().floatValue(), location.longitude().floatValue());
        map.location = latLng;
        if (presenter != null)
        {
            // Because stop clears lastMap, the first map after a new selection is compared with a
            // null baseline.
            UtilsDiff.DiffResponse response = UtilsDiff.diff(map, lastMap);
            if (response == UtilsDiff.DiffResponse.eCHANGED)
            {
                lastMap = map;
                presenter.present(map);
            }
        }
    }

    @Override
    public void onWeatherstationUpdated(String deviceId, WeatherStation deviceNewValue)
    {
        // Every update is cached as a WeatherStationMain without checking its type or device id.
        station = (WeatherStationMain) deviceNewValue;
    }

    @Override
    public final void onPreviewStationChanged(WeatherStationMain station)
    {
        selectedStation = station;
    }

    @Override
    public void updateDone()
    {
        // Reads preview mode at each batch, so a mode switch takes effect on the next update.
        if (previewDataManager.isActive())
        {
            pushMapModel(selectedStation);
        }
        else
        {
            pushMapModel(station);
        }
    }
}
