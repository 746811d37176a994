/*
 * Copies each range of a MutableSeriesStore into a ChartMetricsImpl when it is built. Requests it
 * does not know get the null-keyed entry, and getValue throws if that entry is missing.
 */
package app.chart3

import chart.axis2.AxisPosition.ChartValuesRequest

class ImmutableSeriesStore(
    store: MutableSeriesStore
) : ChartValuesProvider {
    val seriesStates: Map<ChartValuesRequest?, ChartMetrics> = store.seriesStates.map {
        it.key to ChartMetricsImpl(it.value)
    }.toMap()

    override fun getChartValues(request: ChartValuesRequest?): ChartMetrics =
        seriesStates[request] ?: seriesStates.getValue(null)
}
