package chart.axes

import app.chart3.ChartValuesProvider
import chart.model.ChartModel

/**
 * Holds a start and an end chart model together with their values provider
 */
internal class ChartAxisPair<T : ChartModel>(
    val startAxis: T? = null,
    val endAxis: T? = null,
    val chartValuesProvider: ChartValuesProvider = ChartValuesProvider.Empty.EMPTY
)
