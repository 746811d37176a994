package app.chart2

import app.chart.series.ChartSeries
import app.chart.store.ChartDataStore.ChartTransaction

internal class ChartDataSetUpdater(
    val temperatureSeries: List<ChartSeries>,
    val rainSeries: List<ChartSeries>,
) : (ChartTransaction) -> Unit {

    /**
     * Clears first so repeated runs replace the sets rather than add to them. Temperature is
     * always added first and rain second, and each series list is wrapped as a single entry.
     * Commit runs once, after both sets are in place.
     */
    override fun invoke(transaction: ChartTransaction): Unit = with(transaction) {
        dataSets.clear()
        dataSets.add(listOf(temperatureSeries))
        dataSets.add(listOf(rainSeries))

        commit()
    }
}
