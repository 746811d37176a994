package geometry;

/**
 * A width and height in pixels (camera preview and picture sizes that the scale strategies rank).
 */
public final class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * This size scaled by one factor, the smallest that makes it at least as wide and as tall as
     * the target (rounded up, so it always covers): 4x3 to cover 10x10 gives 14x10 (factor 3.34).
     */
    public Size scaleToCover(Size target) {
        float factor = Math.max((float) target.width / (float) width, (float) target.height / (float) height);
        return new Size((int) Math.ceil(width * factor - 1e-3f), (int) Math.ceil(height * factor - 1e-3f));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Size && ((Size) other).width == width && ((Size) other).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
