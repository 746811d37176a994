/*
 * Builds the measure list behind the graph measure spinner for one station id. loadMeasureList
 * picks the id, start subscribes to that station and to the preview station, and the callbacks
 * only cache the latest main and preview stations. updateDone then turns whichever cached station
 * has the chosen id into a flat list of header and measure items. That list goes to the presenter
 * only if it differs from the last list presented. setPresenter replays the cached data at once,
 * and stop unsubscribes and clears all cached state.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.impl;

import android.content.res.Resources;

import com.google.common.collect.ImmutableList;

import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.library.utils.UtilsDiff;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.netflux.notifiers.preview.NFPreviewStationListener;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSGraphMesureListInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSGraphMesureListItem;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.utils.tools.StringUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * This interactor is used to retrieve the list of available measuring for a station id
 */

public class WSGraphMesureListInteractorImpl implements NFWeatherstationListener, NFPreviewStationListener, WSGraphMesureListInteractor {

    /**
     * The id whose measures are listed; while it is null, start registers nothing and updateDone
     * returns at once.
     */
    private String stationId;
    private ArrayList<WSGraphMesureListItem> lastItems;
    private BasePresenter<List<WSGraphMesureListItem>> presenter;

    PreviewDataManager previewDataManager;
    WeatherStationsNotifier stationsNotifier;
    PreviewStationNotifier previewNotifier;
    /**
     * Latest stations from the stations notifier and the preview notifier; each is published only
     * while its id equals stationId.
     */
    WeatherStationMain mainStation;
    WeatherStationMain previewStation;

    public WSGraphMesureListInteractorImpl(WeatherStationsNotifier stationsNotifier, PreviewStationNotifier previewNotifier, PreviewDataManager previewDataManager) {

        this.stationsNotifier = stationsNotifier;
        this.previewNotifier = previewNotifier;
        this.previewDataManager = previewDataManager;
    }

    @Override
    public final void start() {
        // Registration happens only once an id is set, so loadMeasureList must run before start.
        if (this.stationId != null) {
            this.stationsNotifier.addListener(this.stationId, this);
            this.previewNotifier.addListener(this);
        }
    }

    @Override
    public final void setPresenter(BasePresenter<List<WSGraphMesureListItem>> presenter) {
        this.presenter = presenter;
        // Clearing lastItems makes the diff treat the next list as new, so a new presenter always
        // receives the cached station's items even if they equal the last list sent.
        this.lastItems = null;
        if (this.stationId != null) {
            if (this.mainStation != null && StringUtils.areEqual(this.stationId, this.mainStation.id())) {
                publishItems(this.mainStation);
            }
            else if (this.previewStation != null && StringUtils.areEqual(this.stationId, this.previewStation.id())) {
                publishItems(this.previewStation);
            }
        }
    }

    @Override
    public final void stop() {
        // loadMeasureList(null) clears the id and main station first, so any later updateDone
        // returns early; then both listeners go and the preview cache is cleared too.
        this.loadMeasureList(null);
        this.stationsNotifier.removeListener(this);
        this.previewNotifier.removeListener(this);
        this.mainStation = null;
        this.previewStation = null;
    }

    @Override
    public final void loadMeasureList(String stationId) {
        // The station listener is removed and not added again, so start must be called again to
        // follow the new id. mainStation is cleared so the old station is not listed, while
        // previewStation is kept because publishing checks its id anyway.
        this.stationId = stationId;
        this.mainStation = null;
        this.stationsNotifier.removeListener(this);
    }

    @Override
    public final void onWeatherstationUpdated(String identifier, WeatherStation station) {
        // Only stations of type DeviceType.WeatherStation are cast and cached; other device types
        // are ignored.
        if (station.type() == DeviceType.WeatherStation) {
            WeatherStationMain modifiedStation = (WeatherStationMain)station;
            this.mainStation = modifiedStation;
        }
    }

    /**************************************
     NFPreviewStationListener
     **************************************/

    @Override
    public final void onPreviewStationChanged(WeatherStationMain station) {
        this.previewStation = station;
    }

    @Override
    public final void updateDone() {
        if (this.stationId == null) {
            return;
        }
        // The main station wins when both cached stations carry the chosen id.
        if (this.mainStation != null && StringUtils.areEqual(this.stationId, this.mainStation.id())) {
            this.publishItems(this.mainStation);
        }
        else if (this.previewStation != null && StringUtils.areEqual(this.stationId, this.previewStation.id())) {
            this.publishItems(this.previewStation);
        }
    }

    /**************************************
     Utils
     **************************************/

    private static String getMeasureLabel(Resources resources, DataType dataType) {
        String dataName;
        // Listed types map to localized names; any other DataType, including Unknown, gets an
        // empty label.
        switch (dataType) {
            case Temperature:
                dataName = resources.getString(R.string.WEATHER_INSOLITE_DATA_TEMPERATURE);
                break;
            case Humidity:
                dataName = resources.getString(R.string.WEATHER_INSOLITE_DATA_HUMIDITY);
                break;
            case CO2:
                dataName = resources.getString(R.string.WEATHER_INSOLITE_DATA_CO2);
                break;
            case Noise:
                dataName = resources.getString(R.string.WEATHER_INSOLITE_DATA_NOISE);
                break;
            case Pressure:
                dataName = resources.getString(R.string.WEATHER_INSOLITE_DATA_PRESSURE);
                break;
            case Rain:
                dataName = resources.getString(R.string.WEATHER_INSOLITE_DATA_RAIN);
                break;
            case Wind:
                dataName = resources.getString(R.string.WEATHER_INSOLITE_DATA_WIND);
                break;
            default:
                dataName = "";
                break;
        }
        return dataName;
    }

    /**
     * Transform given station to a list of  {@link WSGraphMesureListItem}.
     * Send the list to the presenter.
     * @param mainStation the given main station
     */
    private void publishItems(WeatherStationMain mainStation) {

        // Nothing is built without a presenter or a station, so lastItems is left as it was.
        if (this.presenter == null || mainStation == null) {
            return;
        }
        Resources resources = NABaseApp.getAppContext().getResources();

        ArrayList<WSGraphMesureListItem> items = new ArrayList<>();
        String moduleName   = mainStation.moduleName();
        String stationName  = mainStation.stationName();
        // The main header prefers moduleName, then stationName, then the literal "Indoor".
        if (moduleName != null) {
            stationName = moduleName;
        }
        else if (stationName == null) {
            stationName = "Indoor";
        }

        // Main station
        items.add(new WSGraphMesureListItem("", stationName, DataType.Unknown, stationName));

        EnumSet<DataType> dataTypes = mainStation.dataTypes();
        if (dataTypes != null) {
            // EnumSet iterates in enum declaration order, so measure rows follow the order of
            // DataType and not the order the data arrived in.
            for (DataType dataType : dataTypes) {
                items.add(new WSGraphMesureListItem(mainStation.id(), getMeasureLabel(resources, dataType), dataType, stationName));
            }
        }

        // Modules
        ImmutableList<WeatherStationModule> modules = mainStation.weatherStationModules();

        // For a main station with moduleName null, stationName "Home" and types {Temperature,
        // CO2}, plus one unnamed outdoor module with {Temperature, Humidity}, the list is 6 items:
        // the "Home" header, two rows with the main id, an outdoor header built from the localized
        // string, then two rows with the module id and an empty module name.
        if (modules != null) {
            for (WeatherStationModule module : modules) {
                // A null module name becomes "" for the rows. The header label uses the name only
                // when it is non-empty, otherwise a localized name picked by module type, or ""
                // for other types.
                moduleName = module.name();
                if (moduleName == null) {
                    moduleName = "";
                }
                stationName = module.name();
                if (stationName == null || stationName.length() <= 0) {
                    switch (module.type()) {

                        case WeatherStationOutdoor:
                            stationName = resources.getString(R.string.WEATHER_SET_MODULE_OUTDOOR);
                            break;
                        case WeatherStationRenmeren:
                            stationName = resources.getString(R.string.WEATHER_SET_MODULE_WIND);
                            break;
                        case WeatherStationRainGauge:
                            stationName = resources.getString(R.string.WEATHER_SET_MODULE_RAIN);
                            break;
                        case WeatherStationIndoor:
                            stationName = resources.getString(R.string.WEATHER_SET_MODULE_INDOOR);
                            break;
                        default:
                            stationName = "";
                            break;
                    }
                }
                // Module header
                items.add(new WSGraphMesureListItem("", stationName, DataType.Unknown, moduleName));
                EnumSet<DataType> types = module.dataTypes();
                if (types != null) {
                    for (DataType dataType : types) {
                        items.add(new WSGraphMesureListItem(module.id(), getMeasureLabel(resources, dataType),
                                                            dataType, moduleName));
                    }
                }
            }
        }

        // Only a changed list is published, so refreshes that repeat the same station do not call
        // updateData again. lastItems is updated only on publish and cleared when a presenter is set.
        if (this.presenter != null && UtilsDiff.diff(items, this.lastItems) == UtilsDiff.DiffResponse.eCHANGED) {
            this.lastItems = items;
            this.presenter.present(items);
        }
    }
}
