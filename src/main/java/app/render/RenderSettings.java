package app.render;

import app.chart.XAxisMode;
import app.chart3.ChartValuesProvider;

/**
 * Adds to the key-value store what a chart renderer reads: an enabled flag, screen density, the
 * viewport values and the axis style. It also supplies conversions from values to indices, pixels
 * and scaled x/y coordinates, plus an offset.
 */
public interface RenderSettings extends ValueStore {
    boolean isEnabled();

    float getDensity();

    ChartValuesProvider getViewport();

    XAxisMode getStyle();

    int toIndex(float value);

    float toPixels(float value);

    float scaleX(float value);

    float scaleY(float value);

    float getOffset();
}
