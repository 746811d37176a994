/*
 * Loads the list behind the graph station spinner. start either uses an empty station collection
 * in demo mode, publishing at once, or subscribes to the station collection notifier. Collection
 * callbacks only store the stations, and updateDone or setPresenter turns them into an array of
 * WSGraphStationListItem, with the preview station appended last when the preview manager is
 * active. The array reaches the presenter only when it differs from the last one sent.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.impl;

import com.google.common.collect.ImmutableList;

import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.library.utils.UtilsDiff;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSGraphStationListInterator;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSGraphStationListItem;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This interactor is used to load the station list
 */

public class WSGraphStationListInteratorImpl implements NFWeatherstationListListener, WSGraphStationListInterator {

    PreviewDataManager previewManager;
    StorageManager storageManager;
    WeatherStationsNotifier stationsNotifier;
    /**
     * Null until a collection arrives or demo mode starts; publishItems does nothing while it is
     * null.
     */
    Collection<WeatherStation> stations;

    private WSGraphStationListItem[] lastItems;
    private final boolean isActive = true;
    BasePresenter<WSGraphStationListItem[]> presenter;

    public WSGraphStationListInteratorImpl(WeatherStationsNotifier stationsNotifier, PreviewDataManager previewManager, StorageManager storageManager) {

        this.stationsNotifier = stationsNotifier;
        this.previewManager = previewManager;
        this.storageManager = storageManager;
    }

    @Override
    public final void start() {
        if (isActive) {
            // Demo mode is on whenever this app-life storage key holds any value; then the
            // notifier is never subscribed and an empty collection is published straight away.
            boolean isDemoMode = this.storageManager.getAppLifeStorage().get("is_weathermap_demo_mode_app") != null;
            if (isDemoMode) {
                this.stations = new ArrayList<>();
                this.publishItems();
            }
            else {
                this.stationsNotifier.addCollectionListener(this);
            }
        }
    }

    @Override
    public final void setPresenter(BasePresenter<WSGraphStationListItem[]> presenter) {
        this.presenter = presenter;
        // Clearing lastItems forces the diff to report a change, so the new presenter gets the
        // current array even if it matches what was last sent.
        this.lastItems = null;
        this.publishItems();
    }

    @Override
    public final void stop() {
        this.stationsNotifier.removeCollectionListener(this);
        // Clearing stations stops publishItems until a new collection arrives, and clearing
        // lastItems lets the first array after a restart be presented.
        this.stations = null;
        this.lastItems = null;
    }

    private void publishItems() {
        if (this.presenter == null || this.stations == null) {
            return;
        }

        // With 2 stations and an active preview manager the array has length 3: stations fill
        // indexes 0 and 1 in collection order and the preview entry takes index 2.
        WSGraphStationListItem[] items = new WSGraphStationListItem[(this.previewManager.isActive() ? 1 : 0) + this.stations.size()];
        int index = 0;
        for (WeatherStation current : this.stations) {
            items[index] = new WSGraphStationListItem(current.id(), current.stationName());
            index += 1;
        }

        if (this.previewManager.isActive()) {
            items[index] = new WSGraphStationListItem(this.previewManager.getId(), this.previewManager.getName());
        }

        // Only a changed array is published; lastItems is set on publish and cleared on stop or a new presenter.
        if (this.presenter != null && UtilsDiff.diff(items, this.lastItems) == UtilsDiff.DiffResponse.eCHANGED) {
            this.lastItems = items;
            this.presenter.present(items);
        }
    }

    /**************************************
     NFWeatherstationListListener
     **************************************/

    @Override
    public final void onWeatherstationsListUpdated(ImmutableList<WeatherStation> stations) {
        // The list is only stored here; it is turned into items when updateDone runs.
        this.stations = stations;
    }

    @Override
    public final void updateDone() {
        this.publishItems();
    }
}
