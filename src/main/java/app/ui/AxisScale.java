/*
 * Builds immutable axis-scale settings. The constructor takes a value for each setting plus a bit
 * mask that swaps chosen arguments for defaults. AxisScaleFactory picks the step sizes, label
 * flag, minimum and mask from an integer type code, the data range and the unit system. Both
 * offsets are always zero.
 */
package app.ui;

import app.graph.units.UnitSystem;

public final class AxisScale {
    public final int type;
    public final float stepX;
    public final float stepY;
    public final boolean showLabels;
    public final float minValue;
    public final float offsetX;
    public final float offsetY;

    // Each set bit of defaultMask replaces the matching argument with its default value.
    public AxisScale(int type, float stepX, float stepY, boolean showLabels, float minValue, int defaultMask) {
        // Bit 2 sets stepX to 1.0, bit 4 sets stepY to 1.0, bit 8 sets showLabels to false and bit
        // 16 sets minValue to -9999. Bit 1 and bits above 16 are not checked, so 120 (8+16+32+64)
        // only forces the label flag and the minimum.
        stepX = (defaultMask & 2) != 0 ? 1.0f : stepX;
        stepY = (defaultMask & 4) != 0 ? 1.0f : stepY;
        showLabels = (defaultMask & 8) != 0 ? false : showLabels;
        minValue = (defaultMask & 16) != 0 ? -9999.0f : minValue;
        this.type = type;
        this.stepX = stepX;
        this.stepY = stepY;
        this.showLabels = showLabels;
        this.minValue = minValue;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
    }

    public static final class AxisScaleFactory {
        public static AxisScale create(int type, float minValue, float maxValue, UnitSystem unitSystem) {
            float stepX;
            float stepY;
            switch (type) {
                case 0:
                case 7:
                case 8:
                    // A range narrower than 10 uses finer steps: min 0 and max 8 give stepX 2 and
                    // stepY 1, while min 0 and max 30 give 5 and 5.
                    if (maxValue - minValue < 10.0f) {
                        stepY = 1.0f;
                        stepX = 2.0f;
                    } else {
                        stepX = 5.0f;
                        stepY = 5.0f;
                    }
                    int i = 120;
                    boolean showLabels = false;
                    return new AxisScale(type, stepX, stepY, showLabels, 0.0f, i);
                case 1:
                case 9:
                case 16:
                    // Mask 96 sets none of the checked bits, so these types are the only ones that
                    // keep showLabels true and minValue 100.
                    return new AxisScale(type, 5.0f, 5.0f, true, 100.0f, 96);
                case 2:
                    return new AxisScale(type, 10.0f, 10.0f, false, 0.0f, 120);
                case 3:
                    return new AxisScale(type, 100.0f, 100.0f, false, 0.0f, 120);
                case 6:
                    return new AxisScale(type, 400.0f, 400.0f, false, 0.0f, 120);
                case 18:
                case 113:
                case 114:
                    return new AxisScale(type, 5.0f, 5.0f, false, 0.0f, 120);
                case 20:
                case 22:
                case 24:
                    boolean isImperial = unitSystem == UnitSystem.Imperial;
                    stepY = isImperial ? 0.02f : 0.5f;
                    stepX = stepY;
                    return new AxisScale(type, stepX, stepY, false, 0.0f, 120);
                case 21:
                    return new AxisScale(type, 10.0f, 5.0f, false, 0.0f, 120);
                default:
                    // Mask 126 replaces every checked argument, so unlisted types get steps of
                    // 1.0, no labels and a minimum of -9999.
                    return new AxisScale(type, 0.0f, 0.0f, false, 0.0f, 126);
            }
        }
    }
}
