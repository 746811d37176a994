/*
 * Immutable style for a chart marker: four colours stored as raw unsigned longs, plus a fixed
 * radius. Equality, hashing and the text form all cover the same five fields, so two styles built
 * from equal colours are interchangeable as map keys.
 */
package ui.marker;

import app.color.Color2;
import app.util2.FieldElementUtils;
import app.util2.HashUtils;
import app.util2.RequestOptions;
import com.google.android.gms.common.internal.a_2;
import kotlin.ULong;

public final class MarkerStyle {
    public final long labelColor;
    public final long markerBackground;
    /**
     * Always 8, because the constructor takes no radius argument.
     */
    public final float markerRadius;
    public final long indicatorColor;
    public final long guidelineColor;

    /**
     * Stores the colour arguments as given, with no validation or conversion.
     */
    public MarkerStyle(long labelColor, long markerBackground, long indicatorColor, long guidelineColor) {

        this.labelColor = labelColor;
        this.markerBackground = markerBackground;
        this.markerRadius = 8;
        this.indicatorColor = indicatorColor;
        this.guidelineColor = guidelineColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MarkerStyle)) return false;
        MarkerStyle o = (MarkerStyle) other;
        // Colours are compared as unsigned values through ULong, and the radius through
        // Float.compare, under which NaN equals NaN and 0.0 differs from -0.0.
        return ULong.equals_impl0(this.labelColor, o.labelColor)
                && ULong.equals_impl0(this.markerBackground, o.markerBackground)
                && Float.compare(this.markerRadius, o.markerRadius) == 0
                && ULong.equals_impl0(this.indicatorColor, o.indicatorColor)
                && ULong.equals_impl0(this.guidelineColor, o.guidelineColor);
    }

    @Override
    public final int hashCode() {
        // Folds in the fields from labelColor onward with multiplier 31, then adds the guideline
        // colour's hash. This covers the same fields that equals compares.
        return ( ULong.hashCode_impl(this.guidelineColor)
                + HashUtils.hashLong(this.indicatorColor,
                FieldElementUtils.hashFloat(this.markerRadius,
                        HashUtils.hashLong(this.markerBackground,
                                ( ULong.hashCode_impl(this.labelColor) * 31), 31), 31), 31) );
    }

    @Override
    public final String toString() {
        // Each colour is converted to text by Color2.describe before it goes into the string.
        String labelColor = Color2.describe(this.labelColor);
        String markerBackground = Color2.describe(this.markerBackground);
        String indicatorColor = Color2.describe(this.indicatorColor);
        String guidelineColor = Color2.describe(this.guidelineColor);
        StringBuilder sb = a_2.b("MarkerStyle(labelColor=", labelColor, ", markerBackground=", markerBackground,
                ", markerRadius=");
        sb.append(this.markerRadius);
        sb.append(", indicatorColor=");
        sb.append(indicatorColor);
        sb.append(", guidelineColor=");
        return RequestOptions.wrap(sb, guidelineColor, ")");
    }
}
