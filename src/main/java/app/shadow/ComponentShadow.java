/*
 * Shadow parameter holder with value equality. radius, dx, dy, color and applyElevationOverlay are
 * final and are the only fields compared, hashed and printed. elevation, scaleX, scaleY, shapeType
 * and strokeWidth stay mutable and have no effect on equality. The no-argument constructor
 * delegates with 0.
 */
package app.shadow;

import app.util2.AppendUtils;
import app.util2.FieldElementUtils;

import hashing.HashUtils;

public final class ComponentShadow {
    public ComponentShadow() {
        this(0);
    }
    public final float dx;
    public final float dy;
    /**
     * Mutable and left out of equals and hashCode, so changing it never affects equality or set
     * membership.
     */
    public float elevation;
    public final boolean applyElevationOverlay;
    public final float radius;
    public final int color;
    public float scaleX;
    public float scaleY;
    public int shapeType;
    public float strokeWidth;
    /**
     * Sets every final field to zero or false, so all instances agree on the compared fields.
     */
    public ComponentShadow(int defaultsMask) {
        this.radius = 0.0f;
        this.dx = 0.0f;
        this.dy = 0.0f;
        this.color = 0;
        this.applyElevationOverlay = false;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComponentShadow)) {
            return false;
        }
        ComponentShadow shadow = (ComponentShadow) obj;
        // Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, unlike ==.
        if (Float.compare(this.radius, shadow.radius) != 0) {
            return false;
        }
        if (Float.compare(this.dx, shadow.dx) != 0) {
            return false;
        }
        if (Float.compare(this.dy, shadow.dy) != 0) {
            return false;
        }
        if (this.color != shadow.color) {
            return false;
        }
        return this.applyElevationOverlay == shadow.applyElevationOverlay;
    }
    @Override
    public int hashCode() {
        // Folds radius, then dx, dy and color, passing the running value and 31 to the helpers.
        // The boolean's hash is added last. This covers the same five fields equals checks, so
        // equal objects hash alike.
        int hashFloat = FieldElementUtils.hashFloat(this.dx, Float.hashCode(this.radius) * 31, 31);
        return Boolean.hashCode(this.applyElevationOverlay) + HashUtils.hashInt(this.color, FieldElementUtils.hashFloat(this.dy, hashFloat, 31), 31);
    }
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ComponentShadow(radius=");
        sb.append(this.radius);
        sb.append(", dx=");
        sb.append(this.dx);
        sb.append(", dy=");
        sb.append(this.dy);
        sb.append(", color=");
        sb.append(this.color);
        sb.append(", applyElevationOverlay=");
        // The helper appends the flag and the closing parenthesis and returns the finished string.
        return AppendUtils.appendBooleanAndChar(sb, this.applyElevationOverlay, ')');
    }
}
