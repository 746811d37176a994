/*
 * Holds the colours and line thicknesses used to draw a chart's axes and guidelines, and compares
 * instances by value. The nested Factory builds a style from the colour scheme read through the
 * composer, inside a replaceable group that it closes before returning. The thickness fields are
 * not constructor arguments, so every instance has both thicknesses at the default of 1. equals,
 * hashCode and toString each cover all five fields.
 */
package app.chart;

import app.compose.runtime.Composer;
import app.graphics.Color2;
import app.typography.ColorScheme;
import app.typography.ColorSchemeKeys;
import app.units.FloatUtils;
import app.util2.FieldElementUtils;
import app.util2.HashUtils;
import app.util2.StringBuilderUtils;
import kotlin.ULong;

public final class CustomChartStyle {
    public final long axisLabelColor;
    public final long axisLineColor;
    public final long axisGuidelineColor;
    public final float axisLineThickness = DefaultThickness;
    public final float guidelineThickness = DefaultGuidelineThickness;

    public static final float DefaultThickness = 1;
    /**
     * Guidelines share the axis default, so both thicknesses resolve to 1.
     */
    public static final float DefaultGuidelineThickness = CustomChartStyle.DefaultThickness;

    public static final class Factory {
        public static CustomChartStyle create(Composer composer) {
            // Opens a replaceable group keyed by a fixed integer; the endReplaceableGroup below
            // must run before returning, so nothing between them may return early or throw past
            // it.
            composer.startReplaceableGroup(327175064);
            // The colour scheme is fetched from the composer once per argument; the label colour
            // feeds the axis labels and the line colour feeds both the axis lines and the
            // guidelines.
            CustomChartStyle myStyle = new CustomChartStyle(
                    ((ColorScheme) composer.invokeComposable(ColorSchemeKeys.colorScheme)).labelColor,
                    ((ColorScheme) composer.invokeComposable(ColorSchemeKeys.colorScheme)).lineColor,
                    ((ColorScheme) composer.invokeComposable(ColorSchemeKeys.colorScheme)).lineColor
            );
            composer.endReplaceableGroup();
            return myStyle;
        }
    }

    public CustomChartStyle(long axisLabelColor, long axisLineColor, long axisGuidelineColor) {
        this.axisLabelColor = axisLabelColor;
        this.axisLineColor = axisLineColor;
        this.axisGuidelineColor = axisGuidelineColor;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CustomChartStyle)) {
            return false;
        }

        CustomChartStyle other = (CustomChartStyle) object;
        if (axisLabelColor != other.axisLabelColor) {
            return false;
        }
        if (axisLineColor != other.axisLineColor) {
            return false;
        }
        if (axisGuidelineColor != other.axisGuidelineColor) {
            return false;
        }
        // The three colour longs are compared first with !=, then the thicknesses through
        // FloatUtils.equal; the first field that differs returns false.
        if (!FloatUtils.equal(axisLineThickness, other.axisLineThickness)) {
            return false;
        }
        return FloatUtils.equal(guidelineThickness, other.guidelineThickness);
    }

    @Override
    public int hashCode() {
        // Mixes the fields in from the first declared to the last: the label colour hash times 31
        // seeds the chain, then the line colour, guideline colour and axis thickness are folded in
        // with 31 passed at each step, and the guideline thickness hash is added last.
        return Float.hashCode(guidelineThickness) +
                (FieldElementUtils.hashFloat(axisLineThickness, HashUtils.hashLong(axisGuidelineColor, HashUtils.hashLong(axisLineColor,
                        Long.hashCode(axisLabelColor) * 31, 31), 31), 31));
    }

    @Override
    public String toString() {
        // Produces text of the form CustomChartStyle(axisLabelColor=..., axisLineColor=...,
        // axisGuidelineColor=..., axisLineThickness=..., guidelineThickness=...), with colours
        // formatted through Color2.format and thicknesses through FloatUtils.format.
        StringBuilder builder = com.google.android.gms.common.internal.a_2.b("CustomChartStyle(axisLabelColor=", Color2.format(axisLabelColor),
                ", axisLineColor=", Color2.format(axisLineColor),
                ", axisGuidelineColor=");
        com.google.android.gms.common.stats.b_2.a(builder, Color2.format(axisGuidelineColor),
                ", axisLineThickness=", FloatUtils.format(axisLineThickness),
                ", guidelineThickness=");
        return StringBuilderUtils.appendAndBuild(builder, FloatUtils.format(guidelineThickness), ")");
    }
}
