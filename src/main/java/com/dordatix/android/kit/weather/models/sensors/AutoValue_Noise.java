/*
 * Holds a noise reading as one optional latest Measure; equals, hashCode and toString all work on
 * that field alone. The Builder hands its public field to the constructor, and build requires
 * nothing.
 */
package com.dordatix.android.kit.weather.models.sensors;

public final class AutoValue_Noise extends Noise {

    public final Measure latestMeasure;

    public AutoValue_Noise(Measure latestMeasure) {
        this.latestMeasure = latestMeasure;
    }

    @Override
    public Measure getLatestMeasure() {
        return latestMeasure;
    }

    @Override
    public String toString() {
        return "Noise{"
                + "latestMeasure=" + latestMeasure
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Noise can match; the other side is read through getLatestMeasure(), and two nulls
        // are equal.
        if (o instanceof Noise) {
            Noise that = (Noise) o;
            return this.latestMeasure == null
                    ? that.getLatestMeasure() == null
                    : this.latestMeasure.equals(that.getLatestMeasure());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null measure hashes to 1000003; otherwise the result is 1000003 XOR the measure's
        // hash.
        int h = 1;
        h *= 1000003;
        h ^= (latestMeasure == null) ? 0 : latestMeasure.hashCode();
        return h;
    }

    public static final class Builder extends Noise.Builder {
        public Measure latestMeasure;
        public Builder() {
        }
        /**
         * No required properties, so the built Noise may carry a null measure.
         */
        public Noise build() {
            return new AutoValue_Noise(
                    latestMeasure);
        }
    }

}
