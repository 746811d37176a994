/*
 * Holds an immutable copy of a ChartSeriesRange's bounds, ticks and step, all taken once in the
 * constructor. The range and the tick count are recomputed from those stored values on every call.
 */
package app.chart3;

import model.ChartModel;

public final class ChartMetricsImpl implements ChartMetrics {
  public final float max;

  public final float firstTick;

  public final float step;

  public final float min;

  public final float lastTick;

  public final ChartModel chartModel;

  @Override
  public final float getMin() {
    return this.min;
  }

  @Override
  public final float getLastTick() {
    return this.lastTick;
  }

  @Override
  public final float getMax() {
    return this.max;
  }

  @Override
  public final float getFirstTick() {
    return this.firstTick;
  }

  @Override
  public final int getTickCount() {
    // Counts ticks inclusively and rounds up. For example, first 0, last 10 and step 2.5 give 10 /
    // 2.5 + 1 = 5. A step of 0 makes the quotient infinite, and the int cast then yields
    // Integer.MAX_VALUE.
    return (int) (float) Math.ceil(Math.abs(getFirstTick() - getLastTick()) / getStep() + 1);
  }

  @Override
  public final float getStep() {
    return this.step;
  }

  public ChartMetricsImpl(ChartSeriesRange seriesRange) {
    this.lastTick = seriesRange.getLastTick();
    this.firstTick = seriesRange.getFirstTick();
    this.step = seriesRange.getStep();
    this.min = seriesRange.getMin();
    this.max = seriesRange.getMax();
    // Keeps the chart model that the range was built from.
    this.chartModel = seriesRange.entryModel.getModel();
  }

  @Override
  public final float getRange() {
    return getMax() - getMin();
  }
}
