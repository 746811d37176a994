/*
 * Keeps one ChartSeriesRange per request, plus a shared entry under the null key that collects the
 * values of every series. Updating a request also updates the null entry. Updating the null entry
 * then pushes its maxY and maxX into every request-specific range, so their upper limits are never
 * below the shared ones.
 */
package app.chart3

import chart.axis2.AxisPosition.ChartValuesRequest
import chart.model.ChartModel

/**
 * ChartValues storage that store more than 1 chart series at once.
 */
class MutableSeriesStore : ChartValuesProvider {
    val seriesStates = LinkedHashMap<ChartValuesRequest?, ChartSeriesRange>()

    /**
     * Falls back to the null entry when the request has no range, or has one with all four limits
     * unset. If there is no null entry either, a new empty range is created and stored under null.
     */
    override fun getChartValues(request: ChartValuesRequest?): ChartMetrics =
        (seriesStates[request]?.takeIf { it.maxY != null || it.maxX != null || it.minY != null || it.minX != null }
            ?: seriesStates[null]) ?: ChartSeriesRange()
            .also { seriesStates[null] = it }

    fun updateSeries(
        maxY: Float,
        maxX: Float,
        minY: Float,
        minX: Float,
        step: Float,
        chartEntryModel: ChartModel,
        requestByModel: ChartValuesRequest?
    ) {
        seriesStates.getOrPut(requestByModel) { ChartSeriesRange() }
            .updateRange(maxY, maxX, minY, minX, step, chartEntryModel)

        // The recursive call passes null, so it always takes the else branch and recursion stops
        // after one level.
        if (requestByModel != null) {
            updateSeries(
                maxY = maxY,
                maxX = maxX,
                minY = minY,
                minX = minX,
                step = step,
                chartEntryModel = chartEntryModel,
                requestByModel = null
            )
        } else {
            // The null entry exists at this point, because getOrPut has just created it if needed.
            val baseValues = getChartValues(null)
            seriesStates.forEach { (request, value) ->
                if (request != null) {
                    value.updateRange(
                        maxY = baseValues.lastTick,
                        maxX = baseValues.firstTick,
                        minY = null,
                        minX = null,
                        step = null,
                        chartEntryModel = value.entryModel
                    )
                }
            }
        }
    }
}
