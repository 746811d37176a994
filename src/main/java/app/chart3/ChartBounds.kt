package app.chart3

import com.patrykandpatrick.vico.core.entry.ChartEntryModel as ChartModel
import com.patrykandpatrick.vico.core.chart.values.AxisValuesOverrider

/**
 * Chart model element bounds
 *
 * @see [getMinPosition]
 * @see [getMaxPosition]
 * @see [getMinValue]
 * @see [getMaxValue]
 */
class ChartBounds(
  val minX: Float?,
  val maxX: Float?,
  val minY: Float?,
  val maxY: Float?
) : FloatProvider<ChartModel>, AxisValuesOverrider<ChartModel> {

  /**
   * Every getter ignores the model and returns a value fixed at construction, which may be null.
   */
  override fun getMinValue(model: ChartModel): Float? {
    return maxX
  }

  override fun getMaxValue(model: ChartModel): Float? {
    return maxY
  }

  override fun getMinPosition(model: ChartModel): Float? {
    return minX
  }

  override fun getMaxPosition(model: ChartModel): Float? {
    return minY
  }

  /** As Vico's axis values overrider (a chart's axisValuesOverrider): each limit as given, null = Vico's own. */
  override fun getMinX(model: ChartModel): Float? = minX

  override fun getMaxX(model: ChartModel): Float? = maxX

  override fun getMinY(model: ChartModel): Float? = minY

  override fun getMaxY(model: ChartModel): Float? = maxY
}
