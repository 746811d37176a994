/*
 * Turns a home measure response into graph series and hands them to the manager, or reports an
 * error. The filters come from the request inside graphKey. Each module and room filter is matched
 * by id against the response, and its comma-separated types select which values SeriesBuilder
 * reads, all against one shared timestamp index. Module and room series are grouped into a
 * DownloadResult and passed to onMeasuresDownloaded together with the constructor's time range and
 * scale.
 */
package app.measures2

import app.measures2.GraphEventHandler as ChannelsViewBridge
import app.graph.input.HomeMeasureCallback
import app.graph.model.Measure2
import app.graph3.NameWithAlias
import app.measure.SeriesMap as Series
import app.measure.SeriesBuilder
import app.measure.SeriesGroups
import app.measure.DownloadResult
import app.measure.TimestampSeries
import app.measures.MeasureKey2
import com.dordatix.measures.MeasureScale
import com.dordatix.measures.home.response.HomeMeasureResponse
import java.util.ArrayList

/**
 * A class handling home measure responses.
 */
internal class HomeGraphCallback(
    private val manager: ChannelsViewBridge,
    private val graphKey: MeasureKey2,
    private val idSource: NameWithAlias,
    private val sink: Measure2,
    private val scale: MeasureScale,
    private val timeStart: Long,
    private val timeEnd: Long
) : HomeMeasureCallback {

    /**
     * Failed requests are reported with the constructor's time range and scale, not with anything
     * read from the key.
     */
    override fun onHomeError(key: MeasureKey2) {
        manager.reportMeasureError(
            1, timeStart,
            timeEnd, sink,
            scale,
            idSource.displayName
        )
    }

    override fun onMeasureReady(key: MeasureKey2, homeMeasureResponse: HomeMeasureResponse) {
        val name = idSource.displayName
        // Built from the constructor's graphKey, not from the key passed to this method.
        val timestampSeries = TimestampSeries(graphKey, manager.timeZone)
        val homeMeasure = homeMeasureResponse.homeMeasure()
        val response = if (homeMeasure == null) {
            // A missing home measure triggers both this title update and the error report below.
            manager.listener?.onTitleUpdated(3, name)
            null
        } else {
            // Computed once and shared, so every series is laid out on the same timestamps.
            val timestampToIndex = timestampSeries.computeTimestamps()
            val moduleSeries: ArrayList<Series> = ArrayList()
            val moduleFilters = timestampSeries.query.homeRequest.modules()
            if (moduleFilters != null) {
                for (filter in timestampSeries.query.homeRequest.modules()) {
                    val moduleMeasure = homeMeasure.modules().firstOrNull { it.id() == filter.id() }
                    // A filter with no matching entry or an empty measure list adds no series, so
                    // the list can be shorter than the filters.
                    if (moduleMeasure != null && !moduleMeasure.measures().isEmpty()) {
                        val measures = moduleMeasure.measures()
                        // For example, types 'temperature,humidity' become ['temperature',
                        // 'humidity'].
                        val measureTypes = ",".toPattern().split(filter.types()).asList()

                        @Suppress("UNUSED_VARIABLE") val id = moduleMeasure.id()
                        val series =
                            SeriesBuilder.buildSeries(measures, measureTypes, timestampToIndex)
                        moduleSeries.add(series)
                    }
                }
            }

            val roomSeries: ArrayList<Series> = ArrayList()
            val roomFilters = timestampSeries.query.homeRequest.rooms()
            if (roomFilters != null) {
                for (filter in timestampSeries.query.homeRequest.rooms()) {
                    val roomMeasure = homeMeasure.rooms().firstOrNull { it.id() == filter.id() }
                    // Rooms follow the same skipping rule as modules.
                    if (roomMeasure != null && !roomMeasure.measures().isEmpty()) {
                        val measures = roomMeasure.measures()
                        val measureTypes = ",".toPattern().split(filter.types()).asList()

                        @Suppress("UNUSED_VARIABLE") val id = roomMeasure.id()
                        val series =
                            SeriesBuilder.buildSeries(measures, measureTypes, timestampToIndex)
                        roomSeries.add(series)
                    }
                }
            }

            val groups = SeriesGroups(moduleSeries, roomSeries)
            DownloadResult(groups)
        }

        if (response == null) {
            manager.reportMeasureError(
                1, timeStart,
                timeEnd, sink,
                scale,
                idSource.displayName
            )
        } else {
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
}
