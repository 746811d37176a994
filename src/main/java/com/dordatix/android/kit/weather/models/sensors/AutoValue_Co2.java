/*
 * Holds a Co2 reading as one optional latest Measure, with value equality and hashing on that
 * single field. The Builder's public field goes straight into the constructor, and build has no
 * required properties.
 */
package com.dordatix.android.kit.weather.models.sensors;

public final class AutoValue_Co2 extends Co2 {

    public final Measure latestMeasure;

    public AutoValue_Co2(Measure latestMeasure) {
        this.latestMeasure = latestMeasure;
    }

    @Override
    public Measure getLatestMeasure() {
        return latestMeasure;
    }

    @Override
    public String toString() {
        return "Co2{latestMeasure=" + latestMeasure + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Co2, not only this class, and reads the other side through
        // getLatestMeasure(); two null measures count as equal.
        if (o instanceof Co2) {
            Co2 that = (Co2) o;
            return this.latestMeasure == null
                    ? that.getLatestMeasure() == null
                    : this.latestMeasure.equals(that.getLatestMeasure());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With a null measure the hash is 1 * 1000003 = 1000003; otherwise that value is XORed
        // with the measure's hash.
        int h = 1;
        h *= 1000003;
        h ^= (this.latestMeasure == null) ? 0 : this.latestMeasure.hashCode();
        return h;
    }

    public static final class Builder extends Co2.Builder {
        public Measure latestMeasure;
        public Builder() {
        }
        /**
         * Nothing is checked, so an untouched builder yields a Co2 whose measure is null.
         */
        public Co2 build() {
            return new AutoValue_Co2(
                    this.latestMeasure);
        }
    }

}
