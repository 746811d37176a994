/*
 * Read-only view of an axis value range: its bounds, its first and last ticks, the step between
 * ticks, and the tick count.
 */
package app.chart3;

public interface ChartMetrics {
  float getMax();

  float getFirstTick();

  float getMin();

  float getLastTick();

  float getRange();

  int getTickCount();

  float getStep();
}
