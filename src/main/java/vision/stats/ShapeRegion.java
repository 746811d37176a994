/*
 * Region identified only by its id. equals and hashCode use hash alone, so two regions with
 * different bounds or inliers but the same id count as equal.
 */
package vision.stats;

import geometry.Range;

public final class ShapeRegion {
    public final int hash;
    public final Range[] bounds;
    public final int[] inliers;

    public ShapeRegion(int id, int xBounds, int yBoundes, int sumPoints, int[] inliers) {
        this.hash = id;
        this.inliers = inliers;
        // Both Range objects take sumPoints as their second argument, with the x or y value as the
        // first; all are converted to float.
        this.bounds = new Range[]{new Range((float)xBounds, (float)sumPoints), new Range((float)yBoundes, (float)sumPoints)};
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ShapeRegion)) {
            return false;
        } else {
            ShapeRegion other = (ShapeRegion)obj;
            return this.hash == other.hash;
        }
    }

    @Override
    public int hashCode() {
        return this.hash;
    }
}
