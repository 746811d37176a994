package app.chart2

// Vico 1.x names: a series point is a ChartEntry, the transaction the composed (rain) chart's
// ComposedChartEntryModelProducer.Transaction, whose data sets it adds and clears itself.
import com.patrykandpatrick.vico.core.entry.ChartEntry as ChartSeries
import com.patrykandpatrick.vico.core.entry.composed.ComposedChartEntryModelProducer.Transaction as ChartTransaction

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

private val ChartTransaction.dataSets: ChartTransaction get() = this
