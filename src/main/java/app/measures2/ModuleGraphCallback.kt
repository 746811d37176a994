/*
 * Turns the measures returned for one module into graph data for the manager. The incoming
 * MeasureKey has no home request, so an equivalent MeasureKey2 is rebuilt from its device id,
 * module id and types. A TimestampSeries made from that key supplies the timestamp index. The
 * result holds a single module series and no room series. An empty measure list, a missing device
 * or module id, or a missing module filter ends in reportMeasureError instead.
 */
package app.measures2

import app.measures2.GraphEventHandler as ChannelsViewBridge
import android.text.TextUtils
import app.graph.input.MeasureCallback
import app.graph.model.Measure2
import app.graph3.NameWithAlias
import app.measure.DownloadResult
import app.measure.SeriesMap as Series
import app.measure.SeriesBuilder
import app.measure.SeriesGroups
import app.measure.TimestampSeries
import app.measures.request.HomeRequest
import app.measures.request.MeasureRequest
import app.measures.MeasureKey2
import com.dordatix.logger.Logger
import com.dordatix.measures.Measure
import com.dordatix.measures.MeasureKey
import com.dordatix.measures.MeasureScale
import com.google.common.collect.ImmutableList

/**
 * Callback for module measure requests.
 *
 * The graph data built from the returned measures, or an error, is handed
 * to the manager.
 */
internal class ModuleGraphCallback(
    private val manager: ChannelsViewBridge,
    private val idSource: NameWithAlias,
    private val sink: Measure2,
    private val scale: MeasureScale,
    private val timeStart: Long,
    private val timeEnd: Long
) : MeasureCallback {

    override fun onKeyError(key: MeasureKey) {
        manager.reportMeasureError(
            1, timeStart,
            timeEnd, sink,
            scale,
            idSource.displayName
        )
    }

    override fun onMeasureReady(key: MeasureKey, measures: List<Measure>) {
        // An empty list is reported with its own code, unlike the other failures here.
        if (measures.isEmpty()) {
            Logger.info("No measures")
            manager.reportMeasureError(
                3, timeStart,
                timeEnd, sink,
                scale,
                idSource.displayName
            )
            return
        }

        val timeZone = manager.timeZone

        val moduleId = key.getModuleId()
        val deviceId = key.getDeviceId()

        // Both ids are needed to rebuild the request, and if either is null no series can be made.
        val timestampSeries = if (moduleId != null && deviceId != null) {
            // Types are joined with commas, so ['temperature', 'humidity'] becomes
            // 'temperature,humidity', and the string is split back into a list below.
            val type = TextUtils.join(",", key.getTypes())
            val measureRequestBuilder = MeasureRequest.Builder()
            measureRequestBuilder.setTypes(type)
            measureRequestBuilder.setModuleId(moduleId)
            val measureRequest = measureRequestBuilder.build()
            val homeRequestBuilder = HomeRequest.Builder()
            homeRequestBuilder.setDeviceId(deviceId)
            homeRequestBuilder.modules = ImmutableList.of(measureRequest)
            val homeRequest = homeRequestBuilder.build()
            // Scale, time range and limit are copied from the incoming key, so the timestamps
            // follow the original request.
            val newKey = MeasureKey2(
                homeRequest,
                key.getScale(),
                key.getTimeStart(),
                key.getTimeEnd(),
                key.getLimit()
            )
            TimestampSeries(newKey, timeZone)
        } else {
            null
        }

        if (timestampSeries == null) {
            manager.reportMeasureError(
                1, timeStart,
                timeEnd, sink,
                scale,
                idSource.displayName
            )
            return
        }

        val arrayList = ImmutableList.copyOf(measures)

        val moduleFilters = timestampSeries.query.homeRequest.modules()
        val response = if (moduleFilters == null) {
            null
        } else {
            // The request built above sets exactly one module filter, so the first one is used.
            val moduleFilter = moduleFilters[0]

            @Suppress("UNUSED_VARIABLE") val id = moduleFilter.id()
            val measureTypes = ",".toPattern().split(moduleFilter.types()).asList()
            val glimpses = SeriesBuilder.buildSeries(
                ImmutableList.copyOf(arrayList),
                measureTypes,
                timestampSeries.computeTimestamps()
            )
            // The room group stays empty because this request covers a single module.
            val groups =
                SeriesGroups(ImmutableList.of(glimpses), ArrayList<Series>())
            DownloadResult(groups)
        }

        if (response == null) {
            Logger.error("GraphData is null")
            manager.reportMeasureError(
                1, timeStart,
                timeEnd, sink,
                scale,
                idSource.displayName
            )
            return
        }

        // Only reached when a series was built, since every failure path above has already
        // returned.
        ChannelsViewBridge.onMeasuresDownloaded(
            manager,
            idSource.displayName,
            sink,
            response,
            scale,
            timeStart,
            timeEnd
        )

    }
}
