/*
 * Immutable rounded rectangle value: four float edges plus four corner radii, each radius packed
 * into a long and read back through CornerRadius.getX and getY. Equality compares edges with
 * Float.compare and radii with CornerRadius.areEqual. hashCode folds the same eight fields.
 * toString prints edges to one decimal place and collapses the corners into a single description
 * when all four are equal.
 */
package geometry;

import app.util2.FieldElementUtils;
import app.util2.XmssParameterUtils;

/**
 * Rounded rectangle with its edges and a packed corner radius for each corner.
 */
public final class RoundRect {
    /**
     * Edge coordinates are stored as given; nothing orders left against right or top against
     * bottom.
     */
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    /**
     * Corner radii as packed longs; decode them only through CornerRadius, never by reading the
     * bits directly.
     */
    public final long topLeft;
    public final long topRight;
    public final long bottomRight;
    public final long bottomLeft;

    static {
        long zero = CornerRadius.ZERO;
        RoundRectSupport.packFloats(CornerRadius.getX(zero), CornerRadius.getY(zero));
    }

    /**
     * Plain differences, so a rectangle whose bottom lies above its top gives a negative height,
     * and likewise for width.
     */
    public final float getHeight() {
        return bottom - top;
    }
    public final float getWidth() {
        return right - left;
    }

    @Override public final boolean equals(Object other) {
        // roundRect is null when other is not a RoundRect, but the instanceof branch below returns
        // before it is ever dereferenced.
        RoundRect roundRect = other instanceof RoundRect ? (RoundRect) other : null;
        boolean ret;
        if(this == other) {
            ret = true;
        } else if(!(other instanceof RoundRect)) {
            ret = false;
        } else if(Float.compare(this.left, roundRect.left) != 0) {
            ret = false;
        } else if(Float.compare(top, roundRect.top) != 0) {
            ret = false;
        } else if(Float.compare(right, roundRect.right) != 0) {
            ret = false;
        } else if(Float.compare(bottom, roundRect.bottom) != 0) {
            ret = false;
        } else if(!CornerRadius.areEqual(topLeft, roundRect.topLeft)) {
            ret = false;
        } else if(!CornerRadius.areEqual(topRight, roundRect.topRight)) {
            ret = false;
        } else if(!CornerRadius.areEqual(bottomRight, roundRect.bottomRight)) {
            ret = false;
        } else if(!CornerRadius.areEqual(bottomLeft, roundRect.bottomLeft)) {
            ret = false;
        } else {
            ret = true;
        }

        return ret;
    }

    @Override public final int hashCode() {
        // Folds the edges in order left, top, right, bottom, each step multiplying by 31.
        int edgesHash = FieldElementUtils.hashFloat(bottom, FieldElementUtils.hashFloat(right, FieldElementUtils.hashFloat(top, Float.hashCode(this.left) * 31, 31), 31), 31);
        int stable = CornerRadius.STABLE;
        // The radii are then folded on top of the edge hash in order topLeft, topRight,
        // bottomRight, and Long.hashCode(bottomLeft) is added last.
        return Long.hashCode(bottomLeft) + XmssParameterUtils.hashLongPair(bottomRight, XmssParameterUtils.hashLongPair(topRight, XmssParameterUtils.hashLongPair(topLeft, edgesHash, 31), 31), 31);
    }

    @Override public final String toString() {
        String data;
        long topRightDataCircularLong = topRight;
        long bottomRightDataCircularLong = bottomRight;
        long bottomLeftDataCircularLong = bottomLeft;
        String rectDataString = ComponentHolderUtil.formatToString(left)
                + ", " + ComponentHolderUtil.formatToString(top)
                + ", " + ComponentHolderUtil.formatToString(right)
                + ", " + ComponentHolderUtil.formatToString(bottom);

        // All four corners equal means one value describes them. For example, corners of x 4 and y
        // 4 print "radius=4.0", while x 4 and y 2 print "x=4.0, y=2.0".
        if (CornerRadius.areEqual(topLeft, topRightDataCircularLong) &&
                CornerRadius.areEqual(topRightDataCircularLong, bottomRightDataCircularLong) &&
                CornerRadius.areEqual(bottomRightDataCircularLong, bottomLeftDataCircularLong)
        ) {
            if (CornerRadius.getX(topLeft) ==
                    CornerRadius.getY(topLeft)
            ) {
                data = "RoundRect(rect=" + rectDataString + ", radius=" +
                        ComponentHolderUtil.formatToString(CornerRadius.getX(topLeft)) +
                        ')';
            } else {
                data = "RoundRect(rect=" + rectDataString + ", x=" +
                        ComponentHolderUtil.formatToString(CornerRadius.getX(topLeft)) + ", y=" +
                        ComponentHolderUtil.formatToString(CornerRadius.getY(topLeft)) +
                        ')';
            }
        } else {
            // Corners differ, so each one is written out through CornerRadius.getCornerRadius.
            data = "RoundRect(rect=" + rectDataString + ", topLeft=" +
                    CornerRadius.getCornerRadius(topLeft) +
                    ", topRight=" +
                    CornerRadius.getCornerRadius(topRightDataCircularLong) + ", bottomRight=" +
                    CornerRadius.getCornerRadius(bottomRightDataCircularLong) +", bottomLeft=" +
                    CornerRadius.getCornerRadius(bottomLeftDataCircularLong) +
                    ')';
        }

        return data;
    }

    /**
     * Stores all eight values unchanged; radii are expected to be packed already, not validated
     * here.
     */
    public RoundRect(float left, float top, float right, float bottom, long topLeft, long topRight, long bottomRight, long bottomLeft) {
        super();
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }
}
