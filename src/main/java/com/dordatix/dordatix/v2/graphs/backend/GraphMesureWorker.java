/*
 * Fetches weather station measures for graphs. When a full cached blob covers the requested range,
 * the measures come from a blob cache kept per module, measure and scale; otherwise they come from
 * the graph API. A server answer is parsed into one blob by parseMeasures and cut into step-sized
 * blobs, which are stored in the cache still in server units. That blob is then trimmed to the
 * requested range, converted to the user's units by convertUnits, and passed to the base class
 * listener. Both paths convert either a copy or the freshly parsed blob, never a cached blob. One
 * shared instance is reached through getInstance.
 */
package com.dordatix.dordatix.v2.graphs.backend;

import com.dordatix.base.graph.api.GraphApi;
import com.dordatix.base.graph.api.impl.GraphData;
import com.dordatix.base.graph.api.models.GraphDataResponse;
import com.dordatix.base.graph.gui.GraphLibraryBridge;
import com.dordatix.base.graph.gui.backend.CacheBlobUnit;
import com.dordatix.base.graph.gui.backend.CacheScaleStorage;
import com.dordatix.base.graph.gui.backend.ECode;
import com.dordatix.base.graph.gui.backend.GraphCacheStorage;
import com.dordatix.base.graph.gui.backend.GraphMesureResponseArraySubUnit;
import com.dordatix.base.graph.gui.backend.IGraphMesureListener;
import com.dordatix.base.graph.models.GraphDataItem;
import com.dordatix.base.graph.models.GraphDataType;
import com.dordatix.base.graph.models.ScaleLevel;
import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.model.user.WindUnit;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.framework.measures.utils.WSMesureUnit;
import com.dordatix.dordatix.v2.apps.formatters.PressureFormatter;
import com.dordatix.dordatix.v2.apps.formatters.RainFormatter;
import com.dordatix.dordatix.v2.apps.formatters.TemperatureFormatter;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.components.WSDashComponent;
import com.dordatix.dordatix.v2.graphs.utils.GraphWeatherstationUtils;

import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Class used to retrieve graph cache and send request to server
 */
public class GraphMesureWorker extends com.dordatix.base.graph.gui.backend.GraphMesureWorker {

    /**
     * Created on the first getInstance call; nothing else in this class assigns it.
     */
    static GraphMesureWorker instance = null;
    /**
     * api and the three unit fields are not assigned in this class, and the constructor hands the
     * new instance to the dash component's inject. api sends the measures request. unit drives
     * temperature and rain conversion, pressureUnit drives pressure conversion and windUnit drives
     * wind speed conversion.
     */
    public GraphApi api;
    public Unit unit;
    public PressureUnit pressureUnit;
    public WindUnit windUnit;

    TemperatureFormatter temperatureFormatter = new TemperatureFormatter();
    RainFormatter rainFormatter = new RainFormatter();
    PressureFormatter pressureFormatter = new PressureFormatter();

    /**************************************************************************/
    /*                      Singleton                                         */
    /**************************************************************************/

    private GraphMesureWorker() {
        // Reaches the dash scope through the application's component manager so that inject can be
        // called with this instance.
        WSApplication app = WSApplication.getInstance();
        WSComponentMgr componentMgr = (WSComponentMgr) app.getComponentMgr();
        ((WSDashComponent) componentMgr.getDashScope()).inject(this);
    }
    public static GraphMesureWorker getInstance() {
        // The first call creates the instance, and every later call returns that same object, so
        // the unit fields are shared by all callers.
        if (instance == null) {
            instance = new GraphMesureWorker();
        }
        return instance;
    }


    /**************************************************************************/
    /*                      Helpers                                           */
    /**************************************************************************/

    /**
     * @return the API name of the measure type, or an empty string if it has none
     */
    public static String getMeasureName(int measureType) {
        // Maps measure codes to the names that requestMeasures passes to GraphDataType.fromValue.
        // Two codes can share a name: 18 and 116 both give WindStrength, and 19 and 117 both give
        // WindAngle. Any unlisted code gives an empty string.
        switch (measureType) {
            case 0:
                return "Temperature";

            case 1:
                return "Humidity";

            case 2:
                return "Pressure";

            case 6:
                return "CO2";

            case 7:
                return "min_temp";

            case 8:
                return "max_temp";

            case 9:
                return "min_hum";

            case 16:
                return "max_hum";

            case 18:
            case 116:
                return "WindStrength";

            case 19:
            case 117:
                return "WindAngle";

            case 20:
                return "Rain";

            case 21:
                return "Noise";

            case 22:
                return "sum_rain";

            case 114:
                return "GustStrength";

            case 115:
                return "GustAngle";

            default:
                return "";
        }
    }

    /**************************************************************************/
    /*                        Measures                                        */
    /**************************************************************************/

    /**
     * Get the type of aggregation of the measure
     *
     * @param measureType
     * @return 1 for the summed rain measure, 0 otherwise
     */
    @Override
    protected final int getAggregationType(int measureType) {
        // Only code 22 (sum_rain) returns 1. requestMeasures then uses the bars scale and asks the
        // API for aggregated data. Every other code gets 0 and a line scale.
        switch (measureType) {

            case 22:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Convert measure to user units
     * @param blobUnit
     * @param measureType
     */
    @Override
    protected final void convertUnits(CacheBlobUnit blobUnit, int measureType) {
        // Units
        for (int i = 0; i < blobUnit.mesures.length; i++) {
            // Each measure value is overwritten in place with its user-unit value. Codes not
            // listed in the switch, such as humidity, keep the value unchanged.
            float clMesureValue = blobUnit.mesures[i].value;
            switch (measureType) {
                case 2: {
                    clMesureValue = PressureFormatter.toUserUnit(clMesureValue, pressureUnit);
                    break;
                }

                case 0:
                case 7:
                case 8: {
                    clMesureValue = TemperatureFormatter.toUserUnit(clMesureValue, unit);
                    break;
                }

                case 22: {
                    clMesureValue = RainFormatter.toUserUnit(clMesureValue, unit);
                    break;
                }

                case 116:
                case 114:
                case 18:
                case 113: {
                    // Wind speed codes use windUnit, while both temperature and rain use the
                    // general unit field.
                    clMesureValue = WSMesureUnit.convertWindSpeed(clMesureValue, windUnit);
                    break;
                }
            }

            blobUnit.mesures[i].value = clMesureValue;
        }

        // max / min values
        switch (measureType) {
            // Min and max go through the same converter as the individual measures, so the bounds
            // stay comparable with the converted values.
            case 2: {
                blobUnit.maxValue =
                        PressureFormatter.toUserUnit(blobUnit.maxValue, pressureUnit);
                blobUnit.minValue =
                        PressureFormatter.toUserUnit(blobUnit.minValue, pressureUnit);
                break;
            }

            case 0:
            case 7:
            case 8: {
                blobUnit.maxValue = TemperatureFormatter.toUserUnit(blobUnit.maxValue, unit);
                blobUnit.minValue = TemperatureFormatter.toUserUnit(blobUnit.minValue, unit);
                break;
            }

            case 22: {
                blobUnit.maxValue = RainFormatter.toUserUnit(blobUnit.maxValue, unit);
                blobUnit.minValue = RainFormatter.toUserUnit(blobUnit.minValue, unit);
                break;
            }

            case 116:
            case 114:
            case 18:
            case 113: {
                blobUnit.maxValue = WSMesureUnit.convertWindSpeed(blobUnit.maxValue, windUnit);
                blobUnit.minValue = WSMesureUnit.convertWindSpeed(blobUnit.minValue, windUnit);
                break;
            }
        }
    }


    /**************************************************************************/
    /*                         Workers requests                               */
    /**************************************************************************/


    public final void requestMeasures(final int measureType, final String moduleId, final int scaleStep, final long startTime, final long endTime) {

        // No device to request the measures for:
        if (deviceId == null) {

            // Without a device id the listener gets ECode.ERROR at once. A null module id, by
            // contrast, returns below without any callback.
            if (getListener() != null) {
                getListener().onMesuresError(moduleId, measureType, scaleStep, startTime, endTime, ECode.ERROR);
            }

            return;
        }

        if (moduleId == null) {
            return;
        }


        ////////////////////
        // Print cache state:
        {
            CacheScaleStorage scaleStorage = GraphCacheStorage.getInstance()
                    .getModuleStorage(moduleId)
                    .getMeasureStorage(measureType)
                    .getScaleStorage(scaleStep);

            Map<Long, CacheBlobUnit> map = new TreeMap<Long, CacheBlobUnit>(scaleStorage.blobs);

            for (Map.Entry<Long, CacheBlobUnit> entry : map.entrySet()) {

                new StringBuilder(" ,scale_type:")
                        .append(scaleStorage.scaleType)
                        .append(" ,blob_id:")
                        .append(entry.getKey())
                        .append(" ,bgn_time:")
                        .append(new Date(scaleStorage.blobs.get(entry.getKey()).bgnTime * 1000))
                        .append(" ,end_time:")
                        .append(new Date(scaleStorage.blobs.get(entry.getKey()).endTime * 1000))
                        .append(" ,last_mesure_time:")
                        .append(new Date(scaleStorage.blobs.get(entry.getKey()).lastMesureTime * 1000))
                        .append(" ,blob_full:")
                        .append(scaleStorage.blobs.get(entry.getKey()).full)
                        .append(" ,mesures_time_array.size:")
                        .append(scaleStorage.blobs.get(entry.getKey()).mesures.length);
            }
        }
        ////////////////////

        // check cache:
        CacheBlobUnit blob = GraphCacheStorage.getInstance()
                .getModuleStorage(moduleId)
                .getMeasureStorage(measureType)
                .getScaleStorage(scaleStep)
                .getBlob(startTime, endTime);

        new StringBuilder("                     bgn_time: ")
                .append(new Date(startTime * 1000))
                .append(" ,end_time:")
                .append(new Date(endTime * 1000))
                .append(" use_cache:")
                .append(true);


        // A cache hit needs a blob that is marked full; a missing or partial blob sends the
        // request to the server instead. On a hit with no listener set, nothing is delivered and
        // no request is made.
        if ((blob != null &&
                blob.full == true)) {


            new StringBuilder(" | USE CACHE |  listener:")
                    .append(getListener() != null);

            // The cached blob is left untouched; with a listener, convertUnits works on a copy of
            // the cached blob's values.
            if (getListener() != null) {

                // The values are copied into new sub-units so convertUnits cannot rewrite the
                // cached measures or bounds. Those must stay in server units, because blobs cut
                // from responses are stored unconverted.
                GraphMesureResponseArraySubUnit[] copied = new GraphMesureResponseArraySubUnit[blob.mesures.length];
                for (int i = 0; i < blob.mesures.length; i++) {
                    copied[i] = new GraphMesureResponseArraySubUnit(blob.mesures[i].value, blob.mesures[i].time);
                }
                CacheBlobUnit converted = new CacheBlobUnit(blob.bgnTime, blob.endTime,
                        blob.minValue, blob.maxValue, copied, blob.full, blob.lastMesureTime);

                // convert units:
                convertUnits(converted, measureType);

                // The server path, by contrast, reports the caller's startTime.
                IGraphMesureListener listener = getListener();

                // the cached blob's begin time is reported as the start time
                listener.onMesuresReceived(converted.mesures, moduleId, measureType, scaleStep, converted.bgnTime, endTime, converted.maxValue, converted.minValue);
            }


        } else {

            // Request server:
            long step = GraphCacheStorage.getInstance()
                    .getModuleStorage(moduleId)
                    .getMeasureStorage(measureType)
                    .getScaleStorage(scaleStep).step;

            // round time to steps:
            long first_blob = startTime / step;
            // The request is widened to whole steps plus three hours (3 * 3600 seconds) on each
            // side, and last_blob adds one more step even when endTime falls exactly on a step
            // boundary. For example, with step 86400, startTime 100000 and endTime 200000:
            // first_blob is 1 and last_blob is 3, so requestStartTime is 86400 - 10800 = 75600 and
            // requestEndTime is 259200 + 10800 = 270000.
            long last_blob = endTime / step + 1;

            // correct requestStartTime:
            Long requestStartTime = first_blob * step - 3 * (3600);

            // correct requestEndTime:
            Long requestEndTime = last_blob * step + 3 * (3600);

            new StringBuilder(" REQUEST DATE: ,scaleStep:")
                    .append(scaleStep)
                    .append(" ,requestStartTime:")
                    .append(new Date(requestStartTime * 1000))
                    .append(" ,requestEndTime  :")
                    .append(new Date(requestEndTime * 1000))
                    .append(" ,NAMeasureType   :")
                    .append(measureType);


            // An aType of 1 selects the bars scale string and 2 the piled bars one; anything else
            // gets a line scale. Measures flagged by usesNextLineScale take the line scale one
            // index above scaleStep.
            int aType = getAggregationType(measureType);

            // scale:
            String scale;
            if(aType==1){
                scale = GraphLibraryBridge.nativeScaleGetStringForBarsScaleIndex(scaleStep);
            }else if(aType==2){
                scale = GraphLibraryBridge.nativeScaleGetStringForPiledBarsScaleIndex(scaleStep);
            }else{
                if(GraphWeatherstationUtils.usesNextLineScale(measureType)){
                    scale = GraphLibraryBridge.nativeScaleGetStringForLineScaleIndex(scaleStep+1);
                }else {
                    scale = GraphLibraryBridge.nativeScaleGetStringForLineScaleIndex(scaleStep);
                }
            }

            // Aggregated data is requested exactly when a bars or piled bars scale was chosen
            // above.
            boolean aggregate = false;
            if(aType==2 || aType==1){
                aggregate = true;
            }

            // Only this one data type is requested, and the response map is read back with the
            // same dataType key.
            final GraphDataType dataType = GraphDataType.fromValue(getMeasureName(measureType));
            api.getMeasures(deviceId, moduleId, EnumSet.of(dataType),
                    ScaleLevel.fromValue(scale), requestStartTime, requestEndTime, null, aggregate,
                    new GenericListener<GenericResponse<GraphDataResponse>>() {
                        @Override
                        public final void onResponse(GenericResponse<GraphDataResponse> response) {
                            // A null body, or a body with no data entries, skips this block and
                            // ends in the ECode.ERROR callback at the bottom.
                            if (response.body() != null && response.body().data.size() != 0) {

                                GraphData data = response.body().data.get(dataType);
                                // data is the response entry for dataType; an empty item list is
                                // reported as ECode.NO_DATA.
                                if (data.data.size() != 0) {

                                    // parseMeasures returns null when no item has a value. That
                                    // case and an empty blob are both reported with error code -1.
                                    CacheBlobUnit blob = parseMeasures(measureType, data.data);

                                    if (blob != null && blob.mesures.length != 0) {

                                        // Dispatch measures to cache:
                                        {
                                            // The parsed blob is cut into step-sized cache blobs,
                                            // keyed by index = time / step. Any exception while
                                            // cutting is only logged, so the trimming and delivery
                                            // below still run.
                                            CacheScaleStorage scaleStorage = GraphCacheStorage.getInstance()
                                                    .getModuleStorage(moduleId)
                                                    .getMeasureStorage(measureType)
                                                    .getScaleStorage(scaleStep);
                                            try {

                                                long step = scaleStorage.step;

                                                // Uses the same index arithmetic as the request
                                                // window, applied to the parsed span: from
                                                // blob.bgnTime / step up to blob.endTime / step + 1,
                                                // inclusive.
                                                long first_blob = blob.bgnTime / step;
                                                long last_blob = blob.endTime / step + 1;

                                                new StringBuilder(" ,blob.bgn_time:")
                                                        .append(new Date((blob.bgnTime * 1000)))
                                                        .append(" ,blob.end_time:")
                                                        .append(new Date((blob.endTime * 1000)))
                                                        .append(" ,first_blob:")
                                                        .append(first_blob)
                                                        .append(" ,last_blob:")
                                                        .append(last_blob);

                                                if (first_blob <= last_blob) {
                                                    // iterated_mesure carries the scan position from one
                                                    // cache blob to the next, so later blobs resume
                                                    // after the measures already consumed.
                                                    int iterated_mesure = 0;

                                                    for (long iterate_blob = first_blob; iterate_blob <= last_blob; iterate_blob++) {

                                                        // Blob index i covers the times from i * step to (i
                                                        // + 1) * step.
                                                        long newb_bgn_time = (long) iterate_blob * step;
                                                        long newb_end_time = (long) (iterate_blob + 1) * step;

                                                        new StringBuilder(" iterate_blob:")
                                                                .append(iterate_blob)
                                                                .append(" ,newb_bgn_time:")
                                                                .append(new Date((newb_bgn_time * 1000)))
                                                                .append(" ,newb_end_time:")
                                                                .append(new Date((newb_end_time * 1000)));

                                                        // if blob exist:
                                                        if (scaleStorage.blobs.containsKey(iterate_blob) &&
                                                                scaleStorage.blobs.get(iterate_blob).full == true) {
                                                            // A full blob already cached under this index is
                                                            // kept as it is and not rebuilt.
                                                            new StringBuilder(" | BLOB IS EXIST | id:")
                                                                    .append(iterate_blob)
                                                                    .append(" ,blob_full: TRUE, skip ... ");
                                                        } else {
                                                            // Create new blob:
                                                            // Check if blob is full
                                                            if (blob.mesures[0].time > newb_bgn_time) {
                                                                // When the first received measure is later than this
                                                                // blob's begin time, the response does not cover the
                                                                // blob from its start. No blob is stored, and
                                                                // iterated_mesure does not move.
                                                                new StringBuilder(" | BLOB NOT FULL (FROM START) , blob.mesures_time_array[0].time:")
                                                                        .append(new Date((long) blob.mesures[0].time * 1000))
                                                                        .append("   skip  ...");

                                                            } else {
                                                                if (scaleStorage.blobs.containsKey(iterate_blob)) {
                                                                    // A partial blob already cached under this index is
                                                                    // replaced by the put below.
                                                                    new StringBuilder(" | BLOB IS NOT FULL | id:")
                                                                            .append(iterate_blob)
                                                                            .append(", recreate ... ");
                                                                }

                                                                // 1. create blob with time range:
                                                                Float d_min = null;
                                                                Float d_max = null;
                                                                long last_blob_mesure_time = 0;

                                                                // isFull becomes true only when a measure later than
                                                                // this blob's end is met, which shows the response
                                                                // reaches past the whole step.
                                                                boolean isFull = false;
                                                                List<GraphMesureResponseArraySubUnit> sub_array = new LinkedList<GraphMesureResponseArraySubUnit>();
                                                                int si = iterated_mesure;
                                                                for (; si < blob.mesures.length; si++) {
                                                                    // if mesure time are more than end, skip it:
                                                                    if (blob.mesures[si].time > newb_end_time) {
                                                                        isFull = true;
                                                                        break;
                                                                    }

                                                                    // mesure in blob range:
                                                                    if (blob.mesures[si].time > newb_bgn_time) {
                                                                        // Only measures with begin < time <= end are kept,
                                                                        // so a measure exactly on the begin time belongs to
                                                                        // the previous blob. d_min and d_max start null, so
                                                                        // the first kept value sets both.
                                                                        d_min = ((d_min != null && d_min < blob.mesures[si].value) ? d_min : blob.mesures[si].value);
                                                                        d_max = ((d_max != null && d_max > blob.mesures[si].value) ? d_max : blob.mesures[si].value);
                                                                        sub_array.add(new GraphMesureResponseArraySubUnit(blob.mesures[si].value, blob.mesures[si].time));

                                                                        last_blob_mesure_time = blob.mesures[si].time;
                                                                    }
                                                                }
                                                                // the next blob goes on from the first mesure after this one
                                                                iterated_mesure = si;
                                                                // An empty range stores min and max as 0. For
                                                                // example, with step 3600 and measures at 3500, 3700
                                                                // and 7300, indexes 0 to 3 are visited. Index 0 is
                                                                // skipped because 3500 > 0. Index 1 keeps 3700,
                                                                // stops at 7300 and is full. Index 2 keeps 7300 and
                                                                // stays partial. Index 3 is stored empty and
                                                                // partial.
                                                                final CacheBlobUnit newBlob = new CacheBlobUnit(
                                                                        newb_bgn_time,
                                                                        newb_end_time,
                                                                        (d_min != null ? d_min : 0),
                                                                        (d_max != null ? d_max : 0),
                                                                        sub_array.toArray(new GraphMesureResponseArraySubUnit[sub_array.size()]),
                                                                        isFull,
                                                                        last_blob_mesure_time);

                                                                new StringBuilder(" | CREATE BLOB | : array size:")
                                                                        .append(newBlob.mesures.length)
                                                                        .append(" ,min:")
                                                                        .append(newBlob.minValue)
                                                                        .append(" ,max:")
                                                                        .append(newBlob.maxValue)
                                                                        .append(" ,blobfull:")
                                                                        .append(isFull)
                                                                        .append(" ,blob id:")
                                                                        .append(iterate_blob);

                                                                // Cached values are still in server units;
                                                                // conversion happens only on the trimmed blob sent
                                                                // to the listener.
                                                                scaleStorage.blobs.put(iterate_blob, newBlob);

                                                            }
                                                        }
                                                    }
                                                }


                                            } catch (Exception e) {
                                                Log.e(e);
                                            }


                                        }

                                        // Check if user request is in blob range. If request time are before/after the blob range, skip it:
                                        List<GraphMesureResponseArraySubUnit> sub_array = new LinkedList<GraphMesureResponseArraySubUnit>();
                                        // The request was widened by whole steps and three hours
                                        // on each side, so the parsed blob is cut back to the
                                        // caller's own range. Only measures with startTime < time
                                        // <= endTime are kept.
                                        for (int si = 0; si < blob.mesures.length; si++) {

                                            // if mesure time are more than end, skip it:
                                            if (blob.mesures[si].time > endTime) {
                                                break;
                                            }

                                            // mesure in blob range:
                                            if (blob.mesures[si].time > startTime) {
                                                sub_array.add(new GraphMesureResponseArraySubUnit(blob.mesures[si].value, blob.mesures[si].time));
                                            }
                                        }

                                        // Coupe
                                        GraphMesureResponseArraySubUnit[] coupeBOBArray = sub_array.toArray(new GraphMesureResponseArraySubUnit[sub_array.size()]);

                                        new StringBuilder(" COUPED ARRAY len:  ")
                                                .append(blob.mesures.length)
                                                .append(" ---> ")
                                                .append(sub_array.size());

                                        // Assign coupe table :
                                        blob.mesures = coupeBOBArray;


                                        // To listeners:
                                        if (getListener() != null) {
                                            // A zero begin or end time on the parsed blob is
                                            // reported as ECode.NO_DATA instead of being
                                            // delivered.
                                            if (blob.bgnTime == 0 || blob.endTime == 0) {
                                                getListener().onMesuresError(moduleId, measureType, scaleStep,
                                                        startTime, endTime,
                                                        ECode.NO_DATA);
                                            } else {
                                                // convert units:
                                                convertUnits(blob, measureType);
                                                // The measures passed on are only the trimmed ones.
                                                // bgnTime, endTime, maxValue and minValue, however,
                                                // still describe every parsed measure, including
                                                // those cut away by the trim.
                                                getListener().onMesuresReceived(blob.mesures, moduleId, measureType, scaleStep,
                                                        startTime, endTime,
                                                        blob.maxValue, blob.minValue);
                                            }
                                        }

                                        // Returning here keeps the trailing ECode.ERROR callback
                                        // from also firing.
                                        return;
                                    } else {

                                        if (getListener() != null) {
                                            getListener().onMesuresError(moduleId, measureType, scaleStep,
                                                    startTime, endTime,
                                                    -1);
                                        }
                                        return;
                                    }

                                } else {

                                    if (getListener() != null) {
                                        getListener().onMesuresError(moduleId, measureType, scaleStep,
                                                startTime, endTime,
                                                ECode.NO_DATA);
                                    }
                                    return;
                                }
                            }

                            // Reached only when the body is null or holds no data entry.
                            if (getListener() != null) {

                                getListener().onMesuresError(moduleId, measureType, scaleStep,
                                        startTime, endTime,
                                        ECode.ERROR);
                            }

                        }

                        @Override
                        public final boolean onError(RequestError error, boolean cached) {
                            // A failed request gets onRequestFailed rather than onMesuresError, so
                            // no module, measure or range is reported back.
                            if (getListener() != null) {
                                getListener().onRequestFailed();
                            }
                            return true;
                        }
                    });
        }
    }


    /**
     * Parses graph data items into a blob, skipping items without a value.
     *
     * @return the blob, or null if no item has a value
     */
    public static CacheBlobUnit parseMeasures(int measureType, List<GraphDataItem> mesr_array) {

        // Only items with a value end up in tmp; null-valued items still move the begin and end
        // times.
        List<GraphMesureResponseArraySubUnit> tmp = new LinkedList<GraphMesureResponseArraySubUnit>();

        // tMin and tMax start at the extreme float values, so the first valued item sets both.
        // They reach a blob only when at least one item has a value.
        Float tMin = Float.MAX_VALUE;
        Float tMax = -Float.MAX_VALUE;

        long bgn_time = 0;
        long end_time = 0;

        for (int i = 0; i < mesr_array.size(); i++) {
            try {
                GraphDataItem item = mesr_array.get(i);

                // bgn_time comes from the first item even when its value is null, and end_time
                // from the last item read. For example, items (100, null), (200, 5) and (300,
                // null) give bgn 100, end 300, one measure 5 at time 200, and min = max = 5. A
                // first timestamp of 0 lets the next item set bgn_time.
                if (bgn_time == 0) {
                    bgn_time = (long) item.timestamp;
                }

                end_time = (long) item.timestamp;

                if (item.value == null) {
                    continue;
                }

                // end_time was just set from this item, so each measure carries its own item's
                // timestamp.
                tmp.add(new GraphMesureResponseArraySubUnit((float) (item.value), end_time));

                tMin = Math.min(tMin, item.value);
                tMax = Math.max(tMax, item.value);

            } catch (Exception e) {
                // An item that throws is logged and skipped, and the parse carries on with the
                // rest.
                Log.e(e);
                continue;
            }
        }


        CacheBlobUnit retBlob = null;

        if (tmp.size() != 0) {


            GraphMesureResponseArraySubUnit[] receivedMesures = tmp.toArray(new GraphMesureResponseArraySubUnit[tmp.size()]);

            new StringBuilder(" | PARSE GRAPH MESURES | GraphMesureResponseUnitList mesure type:")
                    .append(measureType)
                    .append(" ,len:")
                    .append(receivedMesures.length)
                    .append(" ,min:")
                    .append(tMin)
                    .append(" ,max:")
                    .append(tMax)
                    .append(" ,start_time:")
                    .append(bgn_time)
                    .append(" ,end_time:")
                    .append(end_time)
                    .append(" ,start_time date:")
                    .append(new Date((long) bgn_time * 1000))
                    .append(" ,end_time   date:")
                    .append(new Date((long) end_time * 1000))
                    .append(" ,time length:")
                    .append((end_time - bgn_time) / (3600))
                    .append(" (hours)");

            // The blob is not marked full here, and its last measure time is end_time. Fullness is
            // decided only when requestMeasures cuts it into cache blobs.
            retBlob = new CacheBlobUnit(bgn_time, end_time,
                    tMin, tMax, receivedMesures, false, end_time);

        }

        return retBlob;
    }

}
