/*
 * Immutable rectangle value with x, y, width and height ints, created through the nested Builder.
 * Each setter raises one bit in a four-bit mask, and build constructs the value only when all four
 * bits are present, otherwise naming the missing ones. equals accepts any SmartZoneConfig through
 * its accessors, and hashCode mixes the four ints that equals checks.
 */
package com.dordatix.base.model.camera;

public final class AutoValue_SmartZoneConfig extends SmartZoneConfig {

    public final int x;
    public final int y;
    public final int width;
    public final int height;

    /**
     * No range checks: negative or zero sizes are stored as given.
     */
    public AutoValue_SmartZoneConfig(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public final int height() {
        return height;
    }

    @Override
    public final int width() {
        return width;
    }

    @Override
    public final int x() {
        return x;
    }

    @Override
    public final int y() {
        return y;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Reads the other side through accessors, so an instance of another SmartZoneConfig
        // subclass with the same four values is equal.
        if (o instanceof SmartZoneConfig) {
            SmartZoneConfig that = (SmartZoneConfig) o;
            return this.x == that.x()
                    && this.y == that.y()
                    && this.width == that.width()
                    && this.height == that.height();
        }
        return false;
    }

    @Override
    public final String toString() {
        return "SmartZoneConfig{"
                + "x=" + x + ", "
                + "y=" + y + ", "
                + "width=" + width + ", "
                + "height=" + height
                + "}";
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next int, with overflow wrapping; since
        // only the four ints feed in, equal rectangles always hash alike.
        int h = 1;
        h *= 1000003;
        h ^= x;
        h *= 1000003;
        h ^= y;
        h *= 1000003;
        h ^= width;
        h *= 1000003;
        h ^= height;
        return h;
    }

    public static final class Builder extends SmartZoneConfig.Builder {
        public int x;
        public int y;
        public int width;
        public int height;
        // Bit mask of the properties already set: x, y, width, height.
        public byte propertiesSet;
        public Builder() {
        }
        @Override
        public final AutoValue_SmartZoneConfig.Builder setX(int x) {
            this.x = x;
            // A flag is needed because 0 is a legal coordinate, so the field value cannot show
            // whether it was set.
            propertiesSet |= (byte) 1;
            return this;
        }
        @Override
        public final AutoValue_SmartZoneConfig.Builder setY(int y) {
            this.y = y;
            propertiesSet |= (byte) (1 << 1);
            return this;
        }
        @Override
        public final AutoValue_SmartZoneConfig.Builder setWidth(int width) {
            this.width = width;
            propertiesSet |= (byte) (1 << 2);
            return this;
        }
        @Override
        public final AutoValue_SmartZoneConfig.Builder setHeight(int height) {
            this.height = height;
            propertiesSet |= (byte) (1 << 3);
            return this;
        }
        @Override
        public final SmartZoneConfig build() {
            // 15 means bits 0 to 3 are all set. For example, calling only setX and setWidth leaves
            // propertiesSet at 1 | 4 = 5, so the message becomes "Missing required properties: y
            // height".
            if (propertiesSet != 15) {
                StringBuilder missing = new StringBuilder();
                if ((propertiesSet & 1) == 0) {
                    missing.append(" x");
                }
                if ((propertiesSet & (1 << 1)) == 0) {
                    missing.append(" y");
                }
                if ((propertiesSet & (1 << 2)) == 0) {
                    missing.append(" width");
                }
                if ((propertiesSet & (1 << 3)) == 0) {
                    missing.append(" height");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_SmartZoneConfig(
                this.x,
                this.y,
                this.width,
                this.height);
        }
    }

}
