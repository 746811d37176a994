/*
 * Turns a float value into display text, using the chart's metrics.
 */
package app.format;

import app.chart3.ChartMetrics;

public interface TextFormatter {
    CharSequence format(float value, ChartMetrics chartMetrics);
}
