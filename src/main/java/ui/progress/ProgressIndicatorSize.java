/*
 * Immutable size settings for a progress indicator: size, stroke width and corner radius. Each
 * value is either passed in or taken from the theme dimensions, as chosen by a bit mask. Two
 * shared presets cover the default and big looks. Equality, hashing and the text form all go
 * through DimensionValue.
 */
package ui.progress;

import app.typography.Dimensions;
import app.unit.DimensionValue;
import app.util2.FieldElementUtils;
import app.util2.RequestOptions;
import com.google.android.gms.common.internal.a_2;

// Size settings for a progress indicator
public final class ProgressIndicatorSize {
    /**
     * Built with mask 7, so all three values come from the theme defaults and the zeros passed in
     * are ignored.
     */
    public static final ProgressIndicatorSize DEFAULT;
    /**
     * Uses the big size and track thickness with mask 4, which also takes the theme corner radius.
     */
    public static final ProgressIndicatorSize BIG;
    public final float indicatorSize;
    public final float strokeWidth;
    public final float cornerRadius;

    static {
        Dimensions.ProgressIndicator progressIndicator = Dimensions.progressIndicator;
        new ProgressIndicatorSize(progressIndicator.sizeSmall, progressIndicator.trackThicknessSmall, 4);
        DEFAULT = new ProgressIndicatorSize(0, 0, 7);
        BIG = new ProgressIndicatorSize(progressIndicator.sizeBig, progressIndicator.trackThicknessBig, 4);
    }

    // Bits 1 and 2 of mask replace size and stroke width with the theme defaults;
    // bit 4 selects the theme corner radius instead of 0.
    public ProgressIndicatorSize(float size, float stroke, int mask) {
        size = (mask & 1) != 0 ? Dimensions.progressIndicator.sizeDefault : size;
        stroke = (mask & 2) != 0 ? Dimensions.progressIndicator.trackThickness : stroke;
        // Without bit 4 the corner radius is 0, and no argument sets it directly. For example,
        // mask 5 takes the default size, keeps the given stroke and uses the theme radius.
        float radius = (mask & 4) != 0 ? Dimensions.progressIndicator.trackCornerRadius : 0;
        this.indicatorSize = size;
        this.strokeWidth = stroke;
        this.cornerRadius = radius;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProgressIndicatorSize)) return false;
        ProgressIndicatorSize o = (ProgressIndicatorSize)other;
        // Each dimension is compared with DimensionValue.areEqual rather than ==.
        return DimensionValue.areEqual(this.indicatorSize, o.indicatorSize) && DimensionValue.areEqual(this.strokeWidth, o.strokeWidth) && DimensionValue.areEqual(this.cornerRadius, o.cornerRadius);
    }

    @Override
    public final int hashCode() {
        // Combines size, stroke and radius with multiplier 31, the same three fields that equals
        // checks.
        return Float.hashCode(this.cornerRadius) + FieldElementUtils.hashFloat(this.strokeWidth, Float.hashCode(this.indicatorSize) * 0x1F, 0x1F);
    }

    @Override
    public final String toString() {
        // Each dimension is formatted with DimensionValue.asString before being added to the
        // string.
        String indicatorSize = DimensionValue.asString(this.indicatorSize);
        String strokeWidth = DimensionValue.asString(this.strokeWidth);
        String cornerRadius = DimensionValue.asString(this.cornerRadius);
        StringBuilder sb = a_2.b("NuiProgressIndicatorSize(indicatorSize=", indicatorSize, ", strokeWidth=", strokeWidth, ", cornerRadius=");
        return RequestOptions.wrap(sb, cornerRadius, ")");
    }
}
