/*
 * Keeps the graph screen's selection of station, module and measure type, persists it in shared
 * storage, and feeds a view with station lists, sensor lists, renderer settings and measures.
 * attach installs a measure listener on the shared DeviceMeasureApi and restores the last
 * selection; detach removes that listener. prepareData and refreshData register this object with
 * the station, preview and user notifiers, whose callbacks only store the latest station, preview
 * station or user. updateDone rebuilds lists and renderer data from that stored state and pushes
 * each to the view only when it changed. requestMeasure answers from the graph cache when a full
 * blob exists, otherwise asks the graph API, and the listener drops responses that don't match
 * pendingRequest.
 */
package com.dordatix.dordatix.v2.dashboard.graphs;

import com.dordatix.base.graph.gui.GraphLibraryBridge;
import com.dordatix.base.graph.gui.backend.CacheBlobUnit;
import com.dordatix.base.graph.gui.backend.ECode;
import com.dordatix.base.graph.gui.backend.GraphCacheStorage;
import com.dordatix.base.graph.gui.backend.GraphMesureResponseArraySubUnit;
import com.dordatix.base.graph.gui.backend.IGraphMesureListener;
import com.dordatix.base.graph.models.GraphDataType;
import com.dordatix.base.graph.models.ScaleLevel;
import com.dordatix.legacy.base.models.common.Place;
import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.models.user.User;
import com.dordatix.legacy.base.netflux.notifier.UserListener;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.library.utils.UtilsDiff;
import com.dordatix.dordatix.netflux.notifiers.preview.NFPreviewStationListener;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGLRendererData;
import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGraphMeasures;
import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGraphRequestTag;
import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGraphSelection;
import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGraphSensorListItem;
import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGraphStationListItem;
import com.dordatix.dordatix.v2.dashboard.graphs.utils.GraphWeatherstationUtils;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.google.common.collect.ImmutableList;
import com.dordatix.storage.StorageManager;
import com.dordatix.utils.tools.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.Iterator;

public class WSGraphInteractorImpl implements UserListener, NFWeatherstationListListener, NFWeatherstationListener, NFPreviewStationListener, WSGraphContract.Interactor {
    /**
     * Set by the station-list callback, or to an empty list in preview mode; clearState sets it to
     * null, which makes buildStationItems return null until the list arrives again.
     */
    Collection<WeatherStation> weatherStations;
    /**
     * Latest main station for the selected id; updateDone prefers it over previewStation, and it
     * alone supplies the renderer time zone.
     */
    WeatherStationMain currentStation;
    WeatherStationMain previewStation;
    /**
     * May be null between detach and the next attach; every push to it checks for null first.
     */
    WSGraphContract.View view;
    /**
     * The station list, sensor list and renderer data last pushed to the view; UtilsDiff compares
     * new values against these so unchanged data is not pushed again.
     */
    private WSGraphStationListItem[] stationItems;
    private ArrayList<WSGraphSensorListItem> sensorItems;
    private WSGLRendererData rendererData;
    private User user;
    /**
     * Created in attach; detach removes it from DeviceMeasureApi only if it is still the listener
     * installed there.
     */
    private IGraphMesureListener measureListener;
    private final boolean active;
    WeatherStationsNotifier weatherStationsNotifier;
    PreviewDataManager previewDataManager;
    PreviewStationNotifier previewStationNotifier;
    private final UserNotifier userNotifier;
    private StorageManager storageManager;
    /**
     * Mutated in place by selectModule and saveModuleSelection, and replaced with the restored
     * selection in attach.
     */
    public WSGraphSelection selection;
    protected DeviceMeasureApi deviceMeasureApi;
    /**
     * Describes the latest request from requestMeasure or loadData; measuresDidDownload compares
     * incoming responses against it.
     */
    WSGraphRequestTag pendingRequest;


    /**
     * Only stores collaborators and initial state; no listener is registered until attach,
     * loadStations, prepareData or refreshData.
     */
    public WSGraphInteractorImpl(WeatherStationsNotifier weatherStationsNotifier, PreviewDataManager previewDataManager, PreviewStationNotifier previewStationNotifier, UserNotifier userNotifier, StorageManager storageManager) {
        this.active = true;
        this.weatherStationsNotifier = weatherStationsNotifier;
        this.previewDataManager = previewDataManager;
        this.previewStationNotifier = previewStationNotifier;
        this.userNotifier = userNotifier;
        this.storageManager = storageManager;
        this.selection = new WSGraphSelection();
        this.deviceMeasureApi = DeviceMeasureApi.getInstance();
        this.pendingRequest = new WSGraphRequestTag(-1, -1L, -1L, null, DataType.Unknown);
    }

    /**
     * attach must run before measures are requested, since it installs the listener and sets the
     * current device id that requestMeasure checks. Every listener callback acts only for the
     * selected module, and all but the last also check the data type decoded from the type code.
     */
    @Override
    public final void attach( WSGraphContract.View view) {
        this.view = view;
        this.measureListener = new IGraphMesureListener() {
            @Override
            public void measuresDidDownload(GraphMesureResponseArraySubUnit[] mesuresTimeArray, String name, int type, int scale, long bgnTime, long endTime, long block_bgnTime, long blockEndTime, float max, float min) {
                // equals is called on selection.module.name, so a module name must be set before
                // responses arrive, or this throws.
                if (WSGraphInteractorImpl.this.selection.module.name.equals(name) && WSGraphInteractorImpl.this.selection.module.dataType == GraphWeatherstationUtils.dataTypeFromCode(type)) {
                    WSGraphRequestTag requestTag = new WSGraphRequestTag(scale, bgnTime, endTime, name, GraphWeatherstationUtils.dataTypeFromCode(type));
                    // Responses for these measure types must match the pending request; other types are accepted as they come
                    switch (type) {
                        case 7:
                        case 8:
                        case 9:
                        case 16:
                        case 18:
                        case 19:
                        case 22:
                        case 114:
                        case 115:
                            // These codes need an exact match with pendingRequest as defined by
                            // WSGraphRequestTag.equals; a response for an older range or scale is
                            // ignored.
                            if (!requestTag.equals(WSGraphInteractorImpl.this.pendingRequest)) {
                                new StringBuilder("This response doesn't correspond to the pending request: ").append(requestTag.toString()).append(" != ").append(WSGraphInteractorImpl.this.pendingRequest.toString());
                                return;
                            }
                            break;
                        case 116:
                        case 117:
                            // These two codes use the looser sameTimeRangeAndData comparison
                            // instead of full equality.
                            if (!requestTag.sameTimeRangeAndData(WSGraphInteractorImpl.this.pendingRequest)) {
                                new StringBuilder("This response doesn't correspond to the pending request: ").append(requestTag.toString()).append(" != ").append(WSGraphInteractorImpl.this.pendingRequest.toString());
                                return;
                            }
                            break;
                        default:
                            break;

                    }
                    // All response fields go to the view unchanged, including the block bounds and
                    // min/max.
                    WSGraphMeasures measures = new WSGraphMeasures(mesuresTimeArray, name, type, scale, bgnTime, endTime, block_bgnTime, blockEndTime, max, min);
                    if (WSGraphInteractorImpl.this.view != null) {
                        WSGraphInteractorImpl.this.view.showMeasures(measures);
                    }
                }
            }

            @Override
            public void measuresDidFailForModuleId(String name, int type, int scale, long bgnTime, long endTime, int errorcode) {
                new StringBuilder("measuresDidFailForModuleId(").append(name).append(", ").append(type).append(", ").append(scale).append(", ").append(bgnTime).append(", ").append(endTime).append(", ").append(errorcode).append(")");
                // Failures for a module or data type other than the selection are ignored; a
                // matching failure reaches the view as event 1 with value 0.
                if (WSGraphInteractorImpl.this.selection.module.name.equals(name) && WSGraphInteractorImpl.this.selection.module.dataType == GraphWeatherstationUtils.dataTypeFromCode(type)) {
                    if (WSGraphInteractorImpl.this.view != null) {
                        WSGraphInteractorImpl.this.view.onGraphEvent(1, 0);
                        return;
                    }
                    return;
                }
                return;
            }

            @Override
            public void oldestMeasureDidDownload(String name, int type, int scale, long bgnTime, float value) {
                boolean isActive = true;
                if (WSGraphInteractorImpl.this.selection.module.name.equals(name) && WSGraphInteractorImpl.this.selection.module.dataType == GraphWeatherstationUtils.dataTypeFromCode(type)) {
                    if (WSGraphInteractorImpl.this.view != null) {
                        // A bgnTime of 0 is taken to mean no oldest measure: the view gets event 3
                        // with value 0. Any other time, for example 1500000000, is passed on as
                        // event 2 with that time.
                        if (bgnTime == 0) {
                            isActive = false;
                        }
                        if (isActive) {
                            WSGraphInteractorImpl.this.view.onGraphEvent( 2, bgnTime);
                            return;
                        } else {
                            WSGraphInteractorImpl.this.view.onGraphEvent( 3, 0);
                            return;
                        }
                    }
                    return;
                }
                return;
            }

            @Override
            public void oldestMeasureDidFailDownload(String name, int type) {
                // Only the module name is compared here, so a failure for another data type of the
                // selected module still sends event 3.
                if (WSGraphInteractorImpl.this.selection.module.name.equals(name)) {
                    if (WSGraphInteractorImpl.this.view != null) {
                        WSGraphInteractorImpl.this.view.onGraphEvent( 3, 0);
                    }
                }
            }
        };
        // Installing on the shared api makes both cached answers and network responses reach the
        // callbacks above.
        this.deviceMeasureApi.setGraphMesureListener(this.measureListener);
        // Only the measure type name is checked for null before parsing; the station and module
        // ids are used exactly as read.
        String stationId = this.storageManager.getSharedStorage().getString("graphLastStationIdSelected");
        String moduleId = this.storageManager.getSharedStorage().getString("graphLastModuleIdSelected");
        String measureTypeName = this.storageManager.getSharedStorage().getString("graphLastMeasureTypeSelected");
        DataType measureType = DataType.Unknown;
        if (measureTypeName != null) {
            measureType = DataType.fromValue(measureTypeName);
        }
        // Replaces the selection built in the constructor, so any earlier selection is discarded.
        this.selection = new WSGraphSelection(stationId, new WSGraphSelection.Module(moduleId, measureType));
        // requestMeasure reads this device id back and fails at once if it is null.
        this.deviceMeasureApi.setCurrentDeviceId(stationId);
    }

    @Override
    public final void detach( WSGraphContract.View view) {
        // The view is cleared only if it is the one attached, but station state and notifier
        // registrations are cleared in every case.
        if (this.view == view) {
            this.view = null;
        }
        clearState();
        if (this.deviceMeasureApi.getGraphMesureListener() == this.measureListener) {
            this.deviceMeasureApi.setGraphMesureListener(null);
        }
        this.measureListener = null;
    }

    @Override
    public final void refreshData() {
        // Does nothing until a station is selected. clearState first removes earlier registrations
        // so this object is not added twice; unlike prepareData, it registers for user updates
        // instead of preview changes.
        if (this.selection.name != null) {
            clearState();
            this.weatherStationsNotifier.addListener(this.selection.name, this);
            this.userNotifier.addListener(this);
        }
    }

    @Override
    public final void requestMeasure(int kind, String moduleId, int scale, long fromTime, long toTime) {
        if (this.selection.name != null) {
            // The selection and pendingRequest must be set before the lookup, because a cached
            // answer calls measuresDidDownload synchronously inside this method, and that callback
            // compares against both.
            saveModuleSelection(moduleId, kind);
            this.pendingRequest = new WSGraphRequestTag(scale, fromTime, toTime, moduleId, GraphWeatherstationUtils.dataTypeFromCode(kind));
            DeviceMeasureApi api = this.deviceMeasureApi;
            if (api.getCurrentDeviceId() == null) {
                if (api.getGraphMesureListener() != null) {
                    // Reported through the listener with the default graph error code, so a
                    // missing device reaches the view the same way as any other failure.
                    api.getGraphMesureListener().measuresDidFailForModuleId(moduleId, kind, scale, fromTime, toTime, ECode.GRAPH_ERR_DEFAULT);
                }
                return;
            }
            if (moduleId != null) {
                GraphCacheStorage.getInstance().getModuleStorage(moduleId).getMesureType(kind).getScale(scale).printCache();
                // The cache is addressed by module id, then measure code, then scale; the blob is
                // looked up for the requested range.
                CacheBlobUnit cachedBlob = GraphCacheStorage.getInstance().getModuleStorage(moduleId).getMesureType(kind).getScale(scale).getBlobByTime2(fromTime, toTime);
                // fromTime and toTime are seconds since the epoch, as the multiplication by 1000
                // for Date shows.
                new StringBuilder("                     bgn_time: ").append(new Date(fromTime * 1000L)).append(" ,end_time:").append(new Date(toTime * 1000L)).append(" use_cache:true");
                // A complete cached blob is delivered without a network request
                if (cachedBlob != null && cachedBlob.blob_full) {
                    new StringBuilder(" | USE CACHE |  listener:").append(api.getGraphMesureListener() != null);
                    if (api.getGraphMesureListener() != null) {
                        // The api is notified of the cached blob before the listener gets the
                        // data.
                        api.onBlobCached(cachedBlob, kind);
                        // A cached answer reports the requested fromTime and toTime as the range,
                        // and the blob's own bounds as the block
                        api.getGraphMesureListener().measuresDidDownload(cachedBlob.mesures_time_array, moduleId, kind, scale, fromTime, toTime, cachedBlob.bgn_time, cachedBlob.end_time, cachedBlob.max, cachedBlob.min);
                    }
                    return;
                }
                // The network request uses block bounds from the cache for this range rather than
                // fromTime and toTime; the callback object still receives the original range so
                // its response can be matched against pendingRequest.
                Long[] blockTimes = GraphCacheStorage.getInstance().getModuleStorage(moduleId).getMesureType(kind).getScale(scale).getBgnEndBlocksTime(fromTime, toTime);
                long requestStartTime = blockTimes[0];
                long requestEndTime = blockTimes[1];
                new StringBuilder(" REQUEST DATE: ,scaleStep:").append(scale).append(" ,requestStartTime:").append(new Date(requestStartTime * 1000L)).append(" ,requestEndTime  :").append(new Date(1000L * requestEndTime)).append(" ,NAMeasureType   :").append(kind);
                // chartType picks which native scale-name table is used: 1 selects the bars table,
                // 2 the piled-bars table, and any other value the line table.
                int graphStyle = api.chartType(kind);
                String scaleName;
                if (graphStyle == 1) {
                    scaleName = GraphLibraryBridge.nativeScaleGetStringForBarsScaleIndex(scale);
                } else if (graphStyle == 2) {
                    scaleName = GraphLibraryBridge.nativeScaleGetStringForPiledBarsScaleIndex(scale);
                } else if (GraphWeatherstationUtils.isWindDirectionCode(kind)) {
                    // Wind direction codes look up the line table one index higher, for example
                    // scale 2 reads line index 3.
                    scaleName = GraphLibraryBridge.nativeScaleGetStringForLineScaleIndex(scale + 1);
                } else {
                    scaleName = GraphLibraryBridge.nativeScaleGetStringForLineScaleIndex(scale);
                }
                boolean barGraph = graphStyle == 2 || graphStyle == 1;
                // The measure code is turned into a GraphDataType via its type name, and the scale
                // index into a ScaleLevel via the scale name chosen above.
                GraphDataType graphDataType = GraphDataType.fromValue(DeviceMeasureApi.getMesureTypeName(kind));
                api.graphApi.getMeasures(api.getCurrentDeviceId(), moduleId, EnumSet.of(graphDataType), ScaleLevel.fromValue(scaleName), requestStartTime, requestEndTime, null, barGraph, new DeviceMeasureApi$2(api, graphDataType, moduleId, kind, scale, fromTime, toTime, requestStartTime, requestEndTime));
            }
        }
    }

    @Override
    public final void loadData(int measure, String moduleId) {
        if (this.selection.name != null) {
            saveModuleSelection(moduleId, measure);
            // Scale and times are -1 because this asks only for the oldest measure; its callbacks
            // check the selection, not pendingRequest.
            this.pendingRequest = new WSGraphRequestTag(-1, -1, -1, moduleId, GraphWeatherstationUtils.dataTypeFromCode(measure));
            this.deviceMeasureApi.downloadMesureOldest(measure, moduleId);
        }
    }

    @Override
    public final void loadStations() {
        // In preview mode an empty non-null list is enough, since buildStationItems then returns
        // the single preview item without reading the stations.
        if (this.previewDataManager.isActive()) {
            this.weatherStations = new ArrayList<>();
            updateStationItems(buildStationItems());
            return;
        }
        // Otherwise the list arrives later through onWeatherstationsListUpdated.
        this.weatherStationsNotifier.addCollectionListener(this);
    }

    @Override
    public final void prepareData() {
        // Same as refreshData, but listens for preview station changes rather than user updates.
        if (this.selection.name != null) {
            clearState();
            this.weatherStationsNotifier.addListener(this.selection.name, this);
            this.previewStationNotifier.addListener(this);
        }
    }

    @Override
    public final WSGraphSelection getSelection() {
        // Returns the live selection object, so callers that change it change this interactor's
        // selection.
        if (this.selection != null) {
            return this.selection;
        }
        return null;
    }

    @Override
    public void onWeatherstationsListUpdated(ImmutableList<WeatherStation> weatherstations) {
        // Only stored; nothing reaches the view until updateDone runs.
        this.weatherStations = weatherstations;
    }

    /**
     * Rebuilds the station list, the sensor list for the selected station and the renderer data
     * from the stored callback state, pushing each only when UtilsDiff reports a change.
     */
    @Override
    public void updateDone() {
        WeatherStationMain stationData;
        ArrayList<WSGraphSensorListItem> sensorItems = null;
        updateStationItems(buildStationItems());
        if (this.selection.name != null) {
            stationData = null;
            // currentStation wins when both stations carry the selected id; a station with another
            // id yields no sensor list.
            if (this.currentStation != null && StringUtils.equals(this.selection.name, this.currentStation.id())) {
                stationData = this.currentStation;
            } else if (this.previewStation != null && StringUtils.equals(this.selection.name, this.previewStation.id())) {
                stationData = this.previewStation;
            }
            if (stationData != null) {
                // The station's own sensors come first, then each module's sensors in module
                // order.
                ArrayList<WSGraphSensorListItem> sensors = new ArrayList<>();
                ArrayList<WSGraphSensorListItem> stationSensorItems = WSGraphSensorListItem.forStation(stationData);
                if (stationSensorItems != null) {
                    sensors.addAll(stationSensorItems);
                }
                Iterator it = stationData.weatherStationModules().listIterator(0);
                while (it.hasNext()) {
                    sensors.addAll(WSGraphSensorListItem.forModule((WeatherStationModule) it.next()));
                }
                sensorItems = sensors;
            }
        }
        // Pushes only when a view is attached, a sensor list was built, and it differs from the
        // last one shown. The stored list changes only on a push, so a change made while detached
        // is still shown after the next attach.
        if (!(this.view == null || sensorItems == null || UtilsDiff.diff(sensorItems, this.sensorItems) != UtilsDiff.DiffResponse.eCHANGED)) {
            this.sensorItems = sensorItems;
            if (this.view != null) {
                this.view.showSensorList(sensorItems);
            }
        }
        // Only currentStation gives the time zone; user units are filled in only once a user has
        // arrived.
        WSGLRendererData rendererData = new WSGLRendererData();
        stationData = this.currentStation;
        if (stationData !=null) {
            Place place = stationData.place();
            if (place != null && place.timeZone() != null) {
                rendererData.timeZone = place.timeZone();
            }
        }
        if (this.user != null) {
            rendererData.unit = this.user.administrative().unit();
            rendererData.pressureUnit = this.user.administrative().pressureUnit();
            rendererData.windUnit = this.user.administrative().windUnit();
        }
        // On a change the units are also copied into the shared api, so it holds the same units
        // the view shows.
        if (!(this.view == null || UtilsDiff.diff(rendererData, this.rendererData) != UtilsDiff.DiffResponse.eCHANGED)) {
            this.rendererData = rendererData;
            DeviceMeasureApi api = this.deviceMeasureApi;
            api.userUnit = rendererData.unit;
            api.pressureUnit = rendererData.pressureUnit;
            api.windUnit = rendererData.windUnit;
            if (this.view != null) {
                this.view.showRendererData(rendererData);
            }
        }
    }

    /**
     * Takes a station id despite the name. A new id updates the selection, the api's current
     * device and the stored last station; the same id does nothing, and a null id throws.
     */
    @Override
    public final void selectModule(String stationId) {
        if (!stationId.equals(this.selection.name)) {
            this.selection.name = stationId;
            this.deviceMeasureApi.setCurrentDeviceId(this.selection.name);
            this.storageManager.getSharedStorage().putString("graphLastStationIdSelected", this.selection.name);
        }
    }

    /**
     * Writes to storage only the fields that changed. name must not be null, since equals is
     * called on it; the data type is stored with toString, which attach parses back with
     * DataType.fromValue.
     */
    private void saveModuleSelection(String name, int measure) {
        if (!name.equals(this.selection.module.name)) {
            this.selection.module.name = name;
            this.storageManager.getSharedStorage().putString("graphLastModuleIdSelected", this.selection.module.name);
        }
        DataType dataType = GraphWeatherstationUtils.dataTypeFromCode(measure);
        if (dataType != this.selection.module.dataType) {
            this.selection.module.dataType = dataType;
            this.storageManager.getSharedStorage().putString("graphLastMeasureTypeSelected", this.selection.module.dataType.toString());
        }
    }

    private WSGraphStationListItem[] buildStationItems() {
        // Null signals that the station list is not known yet; updateStationItems then leaves the
        // shown list as it is.
        if (this.weatherStations == null) {
            return null;
        }
        // Preview mode shows exactly one entry built from the preview manager's id and name.
        if (this.previewDataManager.isActive()) {
            return new WSGraphStationListItem[]{new WSGraphStationListItem(this.previewDataManager.getId(), this.previewDataManager.getName())};
        }
        return WSGraphStationListItem.fromStations(this.weatherStations);
    }

    private void updateStationItems(WSGraphStationListItem[] items) {
        // stationItems is updated only on a push, so lists built while detached are compared again
        // after the next attach.
        if (this.view == null) {
            return;
        }
        if (items != null && UtilsDiff.diff(items, this.stationItems) == UtilsDiff.DiffResponse.eCHANGED) {
            this.stationItems = items;
            if (this.view != null) {
                this.view.showStationList(items);
            }
        }
    }

    /**
     * Drops stored station data and unregisters from all three notifiers; the stored user is kept,
     * so units stay set across a refresh.
     */
    private void clearState() {
        this.weatherStations = null;
        this.weatherStationsNotifier.removeListener(this);
        this.previewStationNotifier.removeListener(this);
        this.currentStation = null;
        this.previewStation = null;
        this.userNotifier.removeListener(this);
    }

    @Override
    public void onWeatherstationUpdated(String id, WeatherStation weatherStation) {
        // Other device types are ignored and leave any earlier currentStation in place.
        if (weatherStation.type() == DeviceType.WeatherStation) {
            this.currentStation = (WeatherStationMain) weatherStation;
        }
    }

    @Override
    public final void onPreviewStationChanged(WeatherStationMain weatherStation) {
        this.previewStation = weatherStation;
    }

    @Override
    public void onUserUpdated(User user) {
        this.user = user;
    }
}
