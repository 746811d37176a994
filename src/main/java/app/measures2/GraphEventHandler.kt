/*
 * GraphEventHandler turns graph events into measure requests sent to MeasuresManager and passes
 * the results, or numeric error codes, back to a MeasureEventListener. A flag read once at
 * construction chooses between the legacy MeasureKey path (getMeasures) and the
 * HomeRequest2/MeasureKey2 path (getHomeMeasures). onErrorMessage must supply the home id first:
 * until it does, both request methods report error code 1 and send nothing. onRangeLoaded serves a
 * full cached blob directly, and otherwise fetches over bounds taken from the cache. Callback
 * objects that hold this handler later call the companion functions, which filter and cache the
 * downloaded points and forward them to the listener.
 */
package app.measures2

import app.graph.input.GraphEventListener
import app.graph.input.GraphMeasureResultHandler
import app.graph.input.GraphPeriodProvider
import app.graph.input.HomeMeasuresListenerAdapter
import app.graph.input.MeasureEventListener
import app.graph.input.MeasuresListenerAdapter
import app.graph.model.GraphValueHolder
import app.graph.model.Measure2
import app.graph3.GraphMeasures
import app.graph3.GraphSelection
import app.graph3.NameWithAlias
import app.graph3.ValueAtTime
import app.measure.DownloadResult
import app.measure.SeriesPoint
import app.measures.MeasureKey2
import app.measures.cache.CacheBlob
import app.measures.cache.MeasureCache
import app.measures.request.HomeRequest
import homerequest.HomeRequest2
import app.measures.request.MeasureRequest
import app.measures.request.ModuleRequest
import app.timezone.TimeZoneUtils
import app.util2.MeasureHolderHelper
import com.dordatix.logger.Logger
import com.dordatix.measures.MeasureKey
import com.dordatix.measures.MeasureScale
import com.dordatix.measures.MeasuresManager
import com.google.common.collect.ImmutableList
import java.util.Locale
import java.util.TimeZone

internal class GraphEventHandler(
    private val measuresManager: MeasuresManager,
    private val graphInputsManager: GraphPeriodProvider,
    private val cacheStorage: MeasureCache
) : GraphEventListener {
    /**
     * Last selection from onStateChanged. buildHomeRequest reads its isRoom flag to choose a
     * module request over a measure request, and while it is null the measure request is always
     * built.
     */
    private var graphListener: GraphSelection? = null
    /**
     * Receives results and error codes. While it is null, reportMeasureError, reportRequestError
     * and the companion functions drop their output without notice.
     */
    internal var listener: MeasureEventListener? = null
    /**
     * Fixed for this instance's lifetime, because only init assigns it.
     */
    private val useLegacyMeasuresApi: Boolean
    /**
     * Home id set by onErrorMessage. While it is null, requests are refused, and it is used with
     * !! as the home id in createMeasureKey and buildHomeRequest.
     */
    private var refRequestId: String? = null
    /**
     * Computed in init while refRequestId is still null, then recomputed each time onErrorMessage
     * changes the id.
     */
    internal var timeZone: TimeZone
        private set

    /**
     * Requests a single point for the selected type. The legacy key uses start 0, end 0 (sent as
     * absent) and limit 1, and the home key uses start 0, no end and limit 1. The response goes to
     * a callback that holds this handler and the request details.
     */
    override fun onTypeSelected(request: NameWithAlias, measureType: Measure2, measureScale: MeasureScale) {
        if (this.refRequestId == null) {
            reportRequestError(1, request.displayName)
            return
        }

        if (useLegacyMeasuresApi) {
            val requestId = request.displayName
            val measureKey = createMeasureKey(requestId, 0, 0, 1, measureScale, measureType.name)
            val measureAdapter = MeasuresListenerAdapter(RoomGraphCallback(this, requestId, measureType))
            measuresManager.getMeasures(measureKey, measureAdapter)
            return
        }

        val measureRequest2: HomeRequest2 = buildHomeRequest(request, measureType)
        val measureKey2 = MeasureKey2(measureRequest2, measureScale, 0, null, 1)
        measuresManager.getHomeMeasures(measureKey2, HomeMeasuresListenerAdapter(TimestampCallback(this, request, measureType)))
    }

    override fun onRangeLoaded(
        request: NameWithAlias,
        measureType: Measure2,
        measureScale: MeasureScale,
        startTime: Long,
        endTime: Long
    ) {

        // With no home id, error code 1 is reported with the requested range and the request is
        // dropped.
        if (this.refRequestId == null) {
            reportMeasureError(1, startTime, endTime, measureType, measureScale, request.displayName)
            return
        }

        val blob = cacheStorage.findEntry(startTime, endTime, measureType, measureScale, request.displayName)

        // Only a blob marked full is served from the cache, and a partial or missing one falls
        // through to a download.
        if (blob != null && blob.blobFull) {
            val requestId = request.displayName
            Logger.debug("Using cache")

            val listener = this.listener
            if (listener != null) {
                // The entry is removed only when a listener exists to receive it; otherwise the
                // blob stays in the cache.
                cacheStorage.removeEntry(blob, measureType)
                listener.onEventSelected(GraphMeasures(blob.measuresTimeArray, requestId, measureType, measureScale, blob.max, blob.min))
            }
            return
        }

        // Index 0 is the fetch start and index 1 the fetch end. These fetch bounds can differ from
        // the requested startTime and endTime, which the callbacks keep for later filtering.
        val timestamp: Array<Long> = cacheStorage.findTimestamps(startTime, endTime, measureType, measureScale, request.displayName)
        val start: Long = timestamp[0]
        val end: Long = timestamp[1]
        if (useLegacyMeasuresApi) {
            val measureKey = createMeasureKey(request.displayName, start, end, 0, measureScale, measureType.name)
            val measureAdapter = MeasuresListenerAdapter(ModuleGraphCallback(this, request, measureType, measureScale, startTime, endTime))
            measuresManager.getMeasures(measureKey, measureAdapter)
            return
        }

        val measureRequest2: HomeRequest2 = buildHomeRequest(request, measureType)
        // The home path passes the end as given and leaves the limit absent.
        val measureKey = MeasureKey2(measureRequest2, measureScale, start, end, null)
        measuresManager.getHomeMeasures(measureKey, HomeMeasuresListenerAdapter(HomeGraphCallback(this, measureKey, request, measureType, measureScale, startTime, endTime)))
    }

    override fun onStateChanged(graphOptions: GraphSelection) {
        this.graphListener = graphOptions
    }

    override fun onCallbackSet(resultHandler: GraphMeasureResultHandler) {
        this.listener = resultHandler
    }

    /**
     * Besides storing the home id, this refreshes the time zone for that home. Passing null blocks
     * later requests again.
     */
    override fun onErrorMessage(refRequestId: String?) {
        this.refRequestId = refRequestId
        this.timeZone = TimeZoneUtils.getTimeZoneForHome(graphInputsManager.getGraphPeriod().getGraphHomes(), refRequestId)
    }

    /**
     * Codes 1 and 3 are the only ones this file sends here.
     */
    internal fun reportMeasureError(what: Int, start: Long, end: Long, measureType: Measure2, measureScale: MeasureScale, requestId: String) {
        listener?.onSeriesRequested(what, start, end, measureType, measureScale, requestId)
    }

    internal fun reportRequestError(errorId: Int, requestId: String) {
        listener?.onTitleUpdated(errorId, requestId)
    }

    // A zero end or limit is sent as absent
    private fun createMeasureKey(
        requestId: String, start: Long, end: Long, limit: Int, measureScale: MeasureScale, measureType: String
    ): MeasureKey {
        // Each caller returns early when refRequestId is null, so the !! holds on these paths. The
        // type name is lowercased with the default locale.
        return MeasureKey(refRequestId!!, requestId, measureType.lowercase(Locale.getDefault()), measureScale, start, if (end == 0L) null else end, if (limit == 0) null else limit)
    }

    companion object {
        fun onMeasuresDownloaded(
            callback: GraphEventHandler,
            id: String,
            measureType: Measure2,
            downloadResult: DownloadResult,
            scale: MeasureScale,
            start: Long,
            end: Long
        ) {
            // Indoor ids read pointList and all others read seriesList, and the chosen list must
            // not be null.
            val isOldLike = MeasureHolderHelper.isIndoor(callback.graphInputsManager.getGraphPeriod(), id)
            val seriesMaps
                    = if (isOldLike) {
                downloadResult.groups.pointList!!
            } else {
                downloadResult.groups.seriesList!!
            }

            val message = "Measures did download for measure type: " + measureType
            Logger.info(message)
            val rawBlob: CacheBlob?
            if (seriesMaps.isEmpty()) {
                // With no series, the result of findEntries on an empty list skips the lookup,
                // caching and filtering below, and is only checked and forwarded if it is not
                // null.
                rawBlob = callback.cacheStorage.findEntries(listOf())
            } else {
                // Only the first series is used; it maps lowercased type names to point lists.
                val seriesMap = seriesMaps[0]
                val values = seriesMap.byName[measureType.name.lowercase(Locale.getDefault())] as List<SeriesPoint>?
                if (values == null) {
                    callback.reportMeasureError(1, start, end, measureType, scale, id)
                    return
                }

                rawBlob = callback.cacheStorage.findEntries(values)
                if (rawBlob == null || rawBlob.measuresTimeArray.isEmpty()) {
                    Logger.error("rawBlob error")
                    callback.reportMeasureError(1, start, end, measureType, scale, id)
                    return
                }

                // The blob is stored before its points are filtered to the requested range.
                callback.cacheStorage.putEntry(id, measureType, scale, rawBlob)

                val filteredMeasures: MutableList<ValueAtTime> = ArrayList()
                for (value in rawBlob.measuresTimeArray) {
                    val time = value.timestamp
                    // Bounds are inclusive. For example, with start 100 and end 200, timestamps
                    // 90, 100, 150, 200 and 210 leave 100, 150 and 200.
                    if (start <= time && time <= end) {
                        filteredMeasures.add(value)
                    }
                }

                rawBlob.measuresTimeArray = filteredMeasures.toTypedArray()
            }

            if (rawBlob != null) {
                // Non-empty data needs both a begin and an end time
                if ((rawBlob.beginTimeSec == 0L || rawBlob.endTimeSec == 0L) && !rawBlob.measuresTimeArray.isEmpty()) {
                    // Code 3 marks data that lacks a begin or end time.
                    callback.reportMeasureError(3, start, end, measureType, scale, id)
                    return
                }

                // Unlike in onRangeLoaded, the entry is removed whether or not a listener is set.
                callback.cacheStorage.removeEntry(rawBlob, measureType)
                val listener = callback.listener
                if (listener != null) {
                    listener.onEventSelected(GraphMeasures(rawBlob.measuresTimeArray, id, measureType, scale, rawBlob.max, rawBlob.min))
                }
            }
        }

        fun onOldestMeasureDownloaded(
            callback: GraphEventHandler,
            timestamp: Long,
            id: String,
            measureType: Measure2
        ) {
            val message = "Oldest measure successfully downloaded for measure type: $measureType"
            Logger.info(message)
            val listener = callback.listener
            if (listener != null) {
                // Integer division drops the last three digits, so 1_500_999 becomes 1500.
                listener.onTimeRangeChanged(id, measureType, timestamp / 1000)
            }
        }
    }

    /**
     * Builds exactly one request: a module request for a room selection without an alias, or a
     * measure request otherwise. Either one is wrapped in a HomeRequest under the current home id.
     */
    private fun buildHomeRequest(request: NameWithAlias, measureType: Measure2): HomeRequest2 {
        val type = measureType.name
        val moduleRequests: MutableList<ModuleRequest> = ArrayList()
        val measureRequests: MutableList<MeasureRequest> = ArrayList()
        val graphPeriod = graphInputsManager.getGraphPeriod()
        val objectId1 = request.name!!
        var refObjectId: String? = null
        // Look for the holder of the requested object across all homes
        homes@ for (home in graphPeriod.getGraphHomes()) {
            for (metaMeasureHolder in home.graphMeasureHolders()) {
                if (metaMeasureHolder.id() == objectId1) {
                    // A GraphValueHolder maps to the id of its first module, and any other holder,
                    // or one with no modules, maps to its own id. The labelled break stops at the
                    // first match across all homes, and refObjectId stays null if nothing matches.
                    refObjectId = (metaMeasureHolder as? GraphValueHolder)?.modules()?.firstOrNull()?.id() ?: metaMeasureHolder.id()
                    break@homes
                }
            }
        }

        val state = graphListener
        val channel = measureType.channel

        if (state != null && state.isRoom && request.alias == null) {
            var moduleId = objectId1
            // A channel of -1 means no channel suffix, so name "s" with channel 2 gives "s#2".
            if (channel != -1) {
                moduleId = "$objectId1#$channel"
            }

            val moduleRequest = ModuleRequest.Builder()
                .setId(moduleId)
                .setType(type.lowercase(Locale.getDefault()))
                .setHomeId(refObjectId!!)
                .build()
            moduleRequests.add(moduleRequest)
        } else {
            var measureId = request.displayName
            if (channel != -1) {
                measureId = "$measureId#$channel"
            }

            val measureRequest = MeasureRequest.Builder()
                .setId(measureId)
                .alias(if (measureId == refObjectId) null else refObjectId)
                .setType(type.lowercase(Locale.getDefault()))
                .build()
            measureRequests.add(measureRequest)
        }

        // This only logs, and the !! below still runs; callers check refRequestId before calling.
        if (this.refRequestId == null) {
            Logger.error("Home id is null when creating the HomeRequest")
        }

        // ImmutableList.copyOf copies both lists into the request, and one of the two lists is
        // always empty.
        val homeRequest = HomeRequest.Builder()
            .setHomeId(this.refRequestId!!)
            .setMeasureRequests(ImmutableList.copyOf(measureRequests))
            .setModuleRequests(ImmutableList.copyOf(moduleRequests))
            .build()
        return homeRequest
    }

    /**
     * Both values come from the graph period at construction, with refRequestId still null when
     * the time zone is first worked out.
     */
    init {
        this.useLegacyMeasuresApi = graphInputsManager.getGraphPeriod().useLegacyMeasuresApi()
        this.timeZone = TimeZoneUtils.getTimeZoneForHome(graphInputsManager.getGraphPeriod().getGraphHomes(), this.refRequestId)
    }
}
