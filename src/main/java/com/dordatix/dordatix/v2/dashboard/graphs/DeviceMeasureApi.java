/*
 * Singleton graph measure worker for the dashboard. It fetches measures for the current device
 * through an injected GraphApi and turns them into cache blobs. The constructor injects
 * dependencies from the dashboard component scope, so graphApi is set before any download.
 * downloadMesureOldest stores the oldest measure's timestamp in GraphCacheStorage.
 * parseGraphMesures builds blobs for the range listener, which then calls onBlobCached to convert
 * values to the user's units. Integer measure type codes select the API key name, the unit
 * converter and the chart type.
 */
package com.dordatix.dordatix.v2.dashboard.graphs;

import com.dordatix.api.error.RequestError;
import com.dordatix.base.graph.api.GraphApi;
import com.dordatix.base.graph.api.models.GraphDataResponse;
import com.dordatix.base.graph.gui.backend.CacheBlobUnit;
import com.dordatix.base.graph.gui.backend.ECode;
import com.dordatix.base.graph.gui.backend.GraphCacheStorage;
import com.dordatix.base.graph.gui.backend.GraphMesureResponseArraySubUnit;
import com.dordatix.base.graph.gui.backend.GraphMesureWorker;
import com.dordatix.base.graph.models.GraphDataItem;
import com.dordatix.base.graph.models.GraphDataType;
import com.dordatix.base.graph.models.ScaleLevel;
import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.model.user.WindUnit;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.framework.measures.utils.WSMesureUnit;
import com.dordatix.dordatix.v2.apps.formatters.PressureFormatter;
import com.dordatix.dordatix.v2.apps.formatters.RainFormatter;
import com.dordatix.dordatix.v2.apps.formatters.TemperatureFormatter;
import com.dordatix.dordatix.v2.components.WSComponentMgr;

import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;

/**
 * Device measure api
 * - downloads graph measures
 * - converts them to the user's units
 */
public class DeviceMeasureApi extends GraphMesureWorker {

    RainFormatter rainFormatter = new RainFormatter();
    PressureFormatter pressureFormatter = new PressureFormatter();
    TemperatureFormatter temperatureFormatter = new TemperatureFormatter();
    /**
     * onBlobCached passes these three to the converters as target units; this class never assigns
     * them itself.
     */
    PressureUnit pressureUnit;
    Unit userUnit;
    WindUnit windUnit;
    /**
     * Set through DeviceMeasureApi_MembersInjector.injectGraphApi when the constructor triggers
     * injection.
     */
    GraphApi graphApi;

    //singleton

    static DeviceMeasureApi instance2;

    /**
     * Created on the first call; later calls return that same instance.
     */
    public static DeviceMeasureApi getInstance() {
        if (instance2 != null) return instance2; else {
            instance2 = new DeviceMeasureApi();
            return instance2;
        }
    }

    /**
     * Injection has to happen here, because downloadMesureOldest calls graphApi with no null
     * check.
     */
    private DeviceMeasureApi() {
        ((WSComponentMgr) WSApplication.getApp().components()).getDashScope().inject(this);
    }

    /**
     * Converts the blob's measures, max and min into the user's units for the given measure type.
     * @param blob blob
     * @param m_type mesure type
     */
    @Override
    public final void onBlobCached(CacheBlobUnit blob, int m_type) {
            // Converts every cell in place. Types 0, 7 and 8 use the temperature converter with
            // userUnit, type 2 uses the pressure converter, type 22 uses the rain converter with
            // userUnit, and types 18, 113, 114 and 116 use the wind speed converter. Any other
            // type is left unchanged.
            for (int i = 0 ; i < blob.mesures_time_array.length; i++) {
            switch (m_type) {
                case 0 :
                case 7 :
                case 8 :
                    blob.mesures_time_array[i].mesure = TemperatureFormatter.convertUnit(blob.mesures_time_array[i].mesure, userUnit);
                    break;
                case 2 :
                    blob.mesures_time_array[i].mesure = PressureFormatter.convertUnit(blob.mesures_time_array[i].mesure, pressureUnit);
                    break;
                case 22:
                    blob.mesures_time_array[i].mesure = RainFormatter.convertUnit(blob.mesures_time_array[i].mesure, userUnit);
                    break;
                case 18 :
                case 113 :
                case 114 :
                case 116 :
                    blob.mesures_time_array[i].mesure = WSMesureUnit.convertWindSpeed(blob.mesures_time_array[i].mesure, windUnit);
                    break;
            }

        }

        // max and min go through the same converter as the cells, so the bounds stay in the same
        // unit as the plotted values.
        switch (m_type) {
            case 0 :
            case 7 :
            case 8 : {
                blob.max = TemperatureFormatter.convertUnit(blob.max, userUnit);
                blob.min = TemperatureFormatter.convertUnit(blob.min, userUnit);
            } break;
            case 2: {
                blob.max = PressureFormatter.convertUnit(blob.max, pressureUnit);
                blob.min = PressureFormatter.convertUnit(blob.min, pressureUnit);
            } break;
            case 22: {
                blob.max = RainFormatter.convertUnit(blob.max, userUnit);
                blob.min = RainFormatter.convertUnit(blob.min, userUnit);
            } break;
            case 18 :
            case 113 :
            case 114 :
            case 116 : {
                blob.max = WSMesureUnit.convertWindSpeed(blob.max, windUnit);
                blob.min = WSMesureUnit.convertWindSpeed(blob.min, windUnit);
            } break;
        }

    }

    /**
     * Downloads the oldest measure of the given type for the module
     * and stores its timestamp in the graph cache.
     */
    @Override
    public void downloadMesureOldest(final int mesureType, final String dashComponentId) {
        // With no current device, the failure is reported with a null module id, and no request is
        // sent.
        final String deviceId = getCurrentDeviceId();

        if (deviceId == null) {
            if (getGraphMesureListener() != null) getGraphMesureListener().oldestMeasureDidFailDownload(null, ECode.GRAPH_ERR_DEFAULT);
            return;
        }

        // The int code is mapped to its API key name and then to a GraphDataType; the request asks
        // for that single type.
        final GraphDataType type = GraphDataType.fromValue(getMesureTypeName(mesureType));
        EnumSet<GraphDataType> types = EnumSet.of(type);

        // The scale level for the oldest-measure request comes from the inherited
        // getScaleForOldestMeasure.
        String mesureName = getScaleForOldestMeasure(mesureType);
        ScaleLevel scaleLevel = ScaleLevel.fromValue(mesureName);

        graphApi.getOldestMeasures(deviceId, dashComponentId, types, scaleLevel, new GenericListener() {
            @Override
            public void onSuccess(Object response) {
                GraphDataResponse dataResponse = (GraphDataResponse)((GenericResponse) response).body();
                // All three checks must pass before the item list is read; otherwise the call
                // falls through to the no-oldest-data failure.
                if (dataResponse != null
                        && dataResponse.data.size() != 0
                        && dataResponse.data.get(type) != null) {

                    List<GraphDataItem> data = dataResponse.data.get(type).data;
                    if (data.size() > 0) {
                        // The first returned item is taken as the oldest measure.
                        long timeStamp = data.get(0).timestamp;
                        Float value = data.get(0).value;

                        // The timestamp is cached per dashboard component id and measure type.
                        GraphCacheStorage.getInstance().getModuleStorage(dashComponentId).getMesureType(mesureType).setOldestTimeStamp(timeStamp);

                        if (getGraphMesureListener() != null)
                            getGraphMesureListener().oldestMeasureDidDownload(dashComponentId, mesureType, ECode.GRAPH_OK, timeStamp, value);
                        return;
                    }
                }
                // Also reached when the type's entry exists but its item list is empty.
                if (getGraphMesureListener() != null)
                    getGraphMesureListener().oldestMeasureDidFailDownload(dashComponentId, ECode.GRAPH_ERR_NO_OLDEST_MESURE_DATA);
            }

            @Override
            public boolean onFailure(RequestError error, boolean canRetry) {
                if (getGraphMesureListener() != null) getGraphMesureListener().oldestMeasureDidFailDownload(dashComponentId, ECode.GRAPH_ERR_DEFAULT);
                return true;
            }
        });
    }

    /**
     * Parses loaded measures into a cache blob.
     * Returns null when no item has a value.
     */
    public static CacheBlobUnit parseGraphMesures(int mesureType, List<GraphDataItem> graphNetworkUnitList) {
        List<GraphMesureResponseArraySubUnit> subunitArray = new LinkedList<>();

        // begin_time takes the first item's timestamp even when that item has no value, while
        // end_time ends as the last item's timestamp. For items (t=10, null), (t=20, 5.0) and
        // (t=30, 3.0), the blob gets begin 10, end 30, min 3, max 5 and two cells.
        long beguin_time = 0;

        long end_time = 0;

        // These extreme starting values let the first real value replace both bounds. The lower
        // start is -Float.MAX_VALUE because Float.MIN_VALUE is positive.
        Float mMin = Float.MAX_VALUE;
        Float mMax = -Float.MAX_VALUE;

        for (int i = 0; i < graphNetworkUnitList.size(); i++) {
            try {
                GraphDataItem subUnit = graphNetworkUnitList.get(i);

                // A first timestamp of 0 leaves begin_time at 0, so a later item's timestamp takes
                // its place.
                if (beguin_time == 0) {
                    beguin_time = subUnit.timestamp;
                }
                end_time = subUnit.timestamp;
                if (subUnit.value != null) {
                    subunitArray.add(new GraphMesureResponseArraySubUnit(subUnit.value, end_time));

                    mMin = Math.min(mMin, subUnit.value);
                    mMax = Math.max(mMax, subUnit.value);
                }
            } catch (Exception e) {
                // An item that throws is logged and skipped, and the loop continues with the next
                // item.
                Log.a(e);
            }
        }

        // A null return tells the caller that no item had a value; the range listener then reports
        // failure code -1.
        if (subunitArray.size() ==0) return null;

        GraphMesureResponseArraySubUnit[] arrayUnti = subunitArray.toArray(new GraphMesureResponseArraySubUnit[subunitArray.size()]);

        String deltaString = " | PARSE GRAPH MESURES | ";
        deltaString += "GraphMesureResponseUnitList mesure type:" + mesureType + " ,len:" + arrayUnti.length + " ,min:" + mMin + " ,max:" + mMax +
                " ,start_time:" + beguin_time + " ,end_time:" + end_time + " ,start_time date:" + new Date(beguin_time * 1000) +
                " ,end_time   date:" + new Date(1000 * end_time)+
                " ,time length:" + ((end_time -beguin_time)/3600) + " (hours)" ;

        // The blob carries begin, end, min, max and the value cells built above.
        CacheBlobUnit cacheBlobUnit = new CacheBlobUnit(beguin_time, end_time, mMin, mMax, arrayUnti, false, end_time);
        return cacheBlobUnit;
    }

    //---------------------------------------------------------------------------------------------
    //Mesure name

    /**
     * get API mesure type key for Mesure type
     */
    static String getMesureTypeName(int mesureType) {
        // Several codes share a key: 18 and 116 both give WindStrength, and 19 and 117 both give
        // WindAngle. Any code not listed returns an empty string.
        switch (mesureType) {
            case 0:
                return "Temperature";
            case 1:
                return "Humidity";
            case 2:
                return "Pressure";
            case 16:
                return "max_hum";
            case 7:
                return "min_temp";
            case 8:
                return "max_temp";
            case 9:
                return "min_hum";

            case 6:

                return "CO2";
            case 21:
                return "Noise";

            case 22:

                return "sum_rain";
            case 20:

                return "Rain";

            case 18:
            case 116:

                return "WindStrength";
            case 19:
            case 117:

                return "WindAngle";
            case 114:

                return "GustStrength";
            case 115:

                return "GustAngle";
        }
        return "";
    }

    @Override
    public final int chartType(int mesure_type) {
        // Only type 22 (sum_rain) gets chart type 1; every other type gets 0.
        if (mesure_type==22) return 1;
        return 0;
    }

}
