/*
 * Holds three lists of graph points, for rain, rain probability and temperature, as an immutable
 * value with equality by content. Instances come from the nested Builder, whose build passes the
 * three lists to the private constructor. toBuilder seeds a builder from an existing graph, so one
 * list can be swapped while the other two are reused.
 */
package com.dordatix.legacy.base.weatherstation.api.models.forecast;

import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_ForecastGraph extends ForecastGraph {

    /**
     * The lists are Guava ImmutableList, so a graph, its builders and its copies can share the
     * same references without any of them changing another. Each field may still be null.
     */
    private final ImmutableList<ForecastGraphItem> rain;

    private final ImmutableList<ForecastGraphItem> rainProbability;

    private final ImmutableList<ForecastGraphItem> temperature;

    private AutoValue_ForecastGraph(
            ImmutableList<ForecastGraphItem> rain,
            ImmutableList<ForecastGraphItem> rainProbability,
            ImmutableList<ForecastGraphItem> temperature) {
        this.rain = rain;
        this.rainProbability = rainProbability;
        this.temperature = temperature;
    }

    @Override
    @MapperProperty(value = "rain")
    public final ImmutableList<ForecastGraphItem> rain() {
        return rain;
    }

    @Override
    @MapperProperty(value = "rain_proba")
    public final ImmutableList<ForecastGraphItem> rainProbability() {
        return rainProbability;
    }

    @Override
    @MapperProperty(value = "temperature")
    public final ImmutableList<ForecastGraphItem> temperature() {
        return temperature;
    }

    @Override
    public final String toString() {
        return "ForecastGraph{"
                + "rain=" + rain + ", "
                + "rainProbability=" + rainProbability + ", "
                + "temperature=" + temperature
                + "}";
    }

    /**
     * Lists compare element by element in order, through ForecastGraphItem.equals. Two graphs
     * holding the same points in a different order are therefore not equal, and a null list
     * matches only null.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ForecastGraph) {
            ForecastGraph that = (ForecastGraph) o;
            return ((this.rain == null) ? (that.rain() == null) : this.rain.equals(that.rain()))
                    && ((this.rainProbability == null) ? (that.rainProbability() == null) : this.rainProbability.equals(that.rainProbability()))
                    && ((this.temperature == null) ? (that.temperature() == null) : this.temperature.equals(that.temperature()));
        }
        return false;
    }

    /**
     * Uses the same multiply-by-1000003-then-XOR scheme over rain, rainProbability and
     * temperature, in that order. A null list adds 0, so an all-null graph hashes the same as any
     * other all-null graph.
     */
    @Override
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (rain == null) ? 0 : this.rain.hashCode();
        h *= 1000003;
        h ^= (rainProbability == null) ? 0 : this.rainProbability.hashCode();
        h *= 1000003;
        h ^= (temperature == null) ? 0 : this.temperature.hashCode();
        return h;
    }

    @Override
    public final ForecastGraph.Builder toBuilder() {
        return new AutoValue_ForecastGraph.Builder(this);
    }

    static final class Builder extends ForecastGraph.Builder {

        private ImmutableList<ForecastGraphItem> rain;

        private ImmutableList<ForecastGraphItem> rainProbability;

        private ImmutableList<ForecastGraphItem> temperature;

        /**
         * A fresh builder holds three null lists, and build does not replace them with empty
         * lists. Code reading a built graph must therefore allow for null.
         */
        Builder() {
        }

        /**
         * Takes the source's list references as they are; because they are immutable, no copy is
         * needed.
         */
        private Builder(ForecastGraph source) {
            this.rain = source.rain();
            this.rainProbability = source.rainProbability();
            this.temperature = source.temperature();
        }

        @Override
        public final ForecastGraph.Builder rain(ImmutableList<ForecastGraphItem> rain) {
            this.rain = rain;
            return this;
        }

        @Override
        public final ForecastGraph.Builder rainProbability(ImmutableList<ForecastGraphItem> rainProbability) {
            this.rainProbability = rainProbability;
            return this;
        }

        @Override
        public final ForecastGraph.Builder temperature(ImmutableList<ForecastGraphItem> temperature) {
            this.temperature = temperature;
            return this;
        }

        /**
         * Each call builds a new graph over the builder's current references.
         */
        @Override
        public final ForecastGraph build() {
            return new AutoValue_ForecastGraph(
                    this.rain,
                    this.rainProbability,
                    this.temperature);
        }
    }
}
