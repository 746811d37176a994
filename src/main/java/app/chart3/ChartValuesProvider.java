/*
 * Produces ChartMetrics for an axis values request. The nested Empty singleton is a placeholder
 * that throws IllegalStateException whenever it is asked for values, so it must be replaced before
 * any request reaches it.
 */
package app.chart3;

import chart.axis2.AxisPosition;

public interface ChartValuesProvider {
  int DEFAULT_VALUE = 0;

  ChartMetrics getChartValues(AxisPosition.ChartValuesRequest chartValuesRequest);

  public final class Empty implements ChartValuesProvider {
    public static final Empty EMPTY = new Empty();

    @Override
    public final ChartMetrics getChartValues(AxisPosition.ChartValuesRequest axisValuesRequest) {
      throw new IllegalStateException("`ChartValuesProvider.Empty#getChartValues` shouldn\u2019t be used.".toString());
    }
  }
}
