/*
 * Describes the data a chart is drawn from: either one line-chart entry producer or a composed
 * producer for combined charts, and each kind carries optional min and max x positions for
 * markers.
 */
package app.chart4

import com.patrykandpatrick.vico.core.entry.ChartEntryModelProducer
import com.patrykandpatrick.vico.core.entry.composed.ComposedChartEntryModelProducer

sealed interface ChartDataSet {
  val minMarkerXAxis: Float?
  val maxMarkerXAxis: Float?

  sealed interface LineChartDataSet : ChartDataSet {
    val entryModelProducer: ChartEntryModelProducer
    data class LineChartData(
      override val entryModelProducer: ChartEntryModelProducer,
      override val minMarkerXAxis: Float? = null,
      override val maxMarkerXAxis: Float? = null,
    ) : LineChartDataSet
  }

  /**
   * Unlike LineChartDataSet, this interface is not sealed, so classes outside this file may
   * implement it.
   */
  interface ComposedChartDataSet : ChartDataSet {
    val composedEntryModelProducer: ComposedChartEntryModelProducer

    data class CombinedData(
      override val composedEntryModelProducer: ComposedChartEntryModelProducer,
      override val minMarkerXAxis: Float? = null,
      override val maxMarkerXAxis: Float? = null,
    ) : ComposedChartDataSet
  }
}
