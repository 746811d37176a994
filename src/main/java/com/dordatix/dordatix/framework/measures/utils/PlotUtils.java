/*
 * Computes the lower and upper bounds of a chart's value axis from the data's minimum and maximum.
 * computePlotRange chooses a tick step and a flooring granularity per dataType. It floors the
 * bottom with padding, rounds the span up to whole tick intervals and widens the top for padding.
 * Then, for some types, it shifts the window down, pins it to zero, and clamps very large spans.
 * floorToStep and ceilToStep do all rounding to multiples.
 */
package com.dordatix.dordatix.framework.measures.utils;

import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;

public class PlotUtils {

    /**
     * Example for dataType 0: min 18.3, max 24.7, paddings 0.1 and 5 ticks. The gap of 6.4 gives
     * step 1 and granularity 2. The bottom floors to 18, but 0.3 of room is below 0.64, so it
     * floors 17.66 to 16. The span of 8.7 rounds up to a multiple of 4, giving 12, so the top is
     * 28. The room above, 3.3, is at least 0.64, and the result is [16, 28].
     */
    public static Float[] computePlotRange(float axis_min, float axis_max, float paddingZero,
            float paddingMax, int nbTick, int dataType, PressureUnit pressureUnit, Unit unit) {
        float step = 1.0f;
        float axis_min_step_multiplier = 5.0f;
        float topPadding = paddingMax;
        boolean setMinLimit = false;
        float min_limit = -9999;
        float gap = axis_max - axis_min;
        // het is the number of intervals between nbTick ticks, so 5 ticks give 4.
        float het = nbTick - 1;
        switch (dataType) {
            case 0:
            case 7:
            case 8: {
                if (gap < 10f) {
                    axis_min_step_multiplier = 2f;
                } else {
                    step = 5f;
                }
                break;
            }
            case 1:
            case 9:
            case 16:
                step = 5f;
                setMinLimit = true;
                min_limit = 100f;
                break;
            case 2: {
                // pressureUnit is read only for dataType 2, and unit only for 20 and 22. A null
                // value there throws at the switch; other types may pass null.
                switch (pressureUnit) {
                    case InHg:
                        step = 0.1f;
                        axis_min_step_multiplier = 0.1f;
                        break;
                    default:
                        step = 10f;
                        axis_min_step_multiplier = 10f;
                        break;
                }
                break;
            }
            case 3:
                step = 100f;
                axis_min_step_multiplier = 100f;
                break;
            case 6:
                step = 400f;
                axis_min_step_multiplier = 400f;
                break;
            case 18:
            case 113:
            case 114:
                step = 5f;
                break;
            case 20:
            case 22: {
                step = 0.5f;
                switch (unit) {
                    case Imperial:
                        step = 0.02f;
                        axis_min_step_multiplier = 0.02f;
                        break;
                    default:
                        axis_min_step_multiplier = 0.5f;
                        break;
                }
                // For these types the bottom is anchored at 0 without padding, and the gap becomes
                // axis_max, so padding above scales with the maximum.
                topPadding = 0.02f;
                axis_min = 0;
                paddingZero = 0;
                gap = axis_max;
                break;
            }
            case 21:
                step = 5f;
                axis_min_step_multiplier = 10f;
                break;
            default:
                axis_min_step_multiplier = 1f;
                break;
        }

        // make sure curve has room below
        float plotMin = floorToStep(axis_min, axis_min_step_multiplier);
        // Flat data, with a gap under 0.001, always gets one full step below, since paddingZero *
        // gap would add almost nothing.
        if (gap < 0.001f || axis_min - plotMin < paddingZero * gap) {
            plotMin = floorToStep(gap < 0.001f ? axis_min - step : axis_min - paddingZero * gap,
                    axis_min_step_multiplier);
        }

        float roundedMax = axis_max;
        // This guarantees at least one step between the bottom and the top.
        if (axis_max - plotMin < step) {
            // step is agreed to be a minimal increment in order to have the graph visible
            roundedMax = axis_max + step;
        }

        // define number of ticks to tick width
        float tickRange = het * step;
        // offset to have a multiple of the tick range just above the desired range
        float range = ceilToStep(roundedMax - plotMin, tickRange);
        float plotMax = plotMin + range;

        // make sure curve has room above
        if (gap < 0.001f || plotMax - roundedMax < topPadding * gap) {
            range = ceilToStep((gap < 0.001f ? roundedMax + step : roundedMax + topPadding * gap) - plotMin,
                    tickRange);
            plotMax = plotMin + range;
        }

        /*
         * Shift the range down by the tick steps lying above the data, staying above the limit
         */
        if (setMinLimit && plotMax > min_limit + 1e-07f) {
            boolean bool = true;
            int i = 0;
            int nbOfdiv = 0;
            float axis_max_initial = plotMax;
            // Starting at the top, this counts the divisions whose lower edge is still above
            // axis_max, and stops at the first one that is not.
            while (i < het && bool) {
                axis_max_initial -= range / het;
                bool = axis_max_initial > axis_max;
                if (bool) {
                    nbOfdiv += 1;
                }
                i += 1;
            }
            // The window moves down by the counted divisions only when there are two or more;
            // range is kept, so the tick spacing stays the same.
            if (nbOfdiv > 1) {
                float shift = nbOfdiv * (range / het);
                plotMin -= shift;
                plotMax -= shift;
            }
            float firstSteprange = range / het;
            // Check if we can remove a division while keeping the top padding
            float lowerMax = plotMax - firstSteprange;
            // One more division is dropped when the lowered top still leaves topPadding * gap
            // above the data. Both ends move down together.
            if (!(lowerMax - axis_max < topPadding * gap)) {
                plotMin -= firstSteprange;
                plotMax = lowerMax;
            }
        }
        // these plots always show zero
        if (dataType == 20 ||
                dataType == 22 ||
                dataType == 24) {
            // The window moves up, keeping its span, so that it starts at zero; for example, [-2,
            // 8] becomes [0, 10].
            if (plotMin < 0) {
                plotMax = plotMax - plotMin;
                plotMin = 0;
            }
        }
        /* clamp overly large ranges */
        if (plotMax - plotMin > 15000) {
            plotMin = -1000;
            plotMax = 14000;
        }

        Float[] result = {plotMin, plotMax};
        return result;
    }

    /**
     * The cast truncates toward zero, so negative values are corrected down by one step. For
     * example, 3 with step 2 gives 2, and -3 gives -2 before correction and then -4.
     */
    private static float floorToStep(float v, float step) {
        float round = (int) (v / step) * step;
        return v < round ? round - step : round;
    }

    /**
     * For positive values the result is raised by one step when v is not already a multiple. For
     * example, 3 with step 2 gives 4, -3 gives -2, and 4 stays 4.
     */
    private static float ceilToStep(float v, float step) {
        float round = (int) (v / step) * step;
        return v > round ? round + step : round;
    }
}
