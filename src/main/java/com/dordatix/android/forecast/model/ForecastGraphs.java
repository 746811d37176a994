/*
 * Six time series of ForecastMeasure points for the forecast charts, held as immutable lists and
 * passed through a Parcel. Concrete values come from AutoValue_ForecastGraphs. The final alias
 * methods and alias setters expose some of the series under the forecast API's names. builder()
 * starts a builder whose series are all preset to empty lists. writeToParcel and CREATOR move the
 * six lists in one fixed order, so both must change together.
 */
package com.dordatix.android.forecast.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public abstract class ForecastGraphs implements Parcelable {
    public abstract ImmutableList<ForecastMeasure> getPrecipitationGraph();

    public abstract ImmutableList<ForecastMeasure> getTemperatureGraph();

    public abstract ImmutableList<ForecastMeasure> getHumidityGraph();

    public abstract ImmutableList<ForecastMeasure> getSunshineGraph();

    public abstract ImmutableList<ForecastMeasure> getWindGraph();

    public abstract ImmutableList<ForecastMeasure> getPressureGraph();

    // The series under the forecast API's names, as forecast2.ForecastCallback / ForecastChartUpdater
    // and ForecastViewModel read them (AutoValue_ForecastGraphs: precipitation graph = temperatures,
    // temperature graph = rains, humidity graph = rain probabilities, sunshine graph = wind,
    // wind graph = humidity, pressure graph = symbols).
    public final ImmutableList<ForecastMeasure> temperatures() {
        return getPrecipitationGraph();
    }

    public final ImmutableList<ForecastMeasure> rains() {
        return getTemperatureGraph();
    }

    public final ImmutableList<ForecastMeasure> rainProbabilities() {
        return getHumidityGraph();
    }

    public final ImmutableList<ForecastMeasure> wind() {
        return getSunshineGraph();
    }

    public final ImmutableList<ForecastMeasure> symbols() {
        return getPressureGraph();
    }

    /**
     * Returns a fresh builder, whose base constructor has already set all six series to empty
     * lists.
     */
    public static AutoValue_ForecastGraphs.AutoValueForecastGraphsBuilder builder() {
        return new AutoValue_ForecastGraphs.AutoValueForecastGraphsBuilder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each list's size and then each element through writeValue; the order
        // precipitation, temperature, humidity, sunshine, wind, pressure must match
        // createFromParcel.
        dest.writeList(getPrecipitationGraph());
        dest.writeList(getTemperatureGraph());
        dest.writeList(getHumidityGraph());
        dest.writeList(getSunshineGraph());
        dest.writeList(getWindGraph());
        dest.writeList(getPressureGraph());
    }

    public static final Creator<ForecastGraphs> CREATOR = new Creator<ForecastGraphs>() {

        @Override
        public ForecastGraphs createFromParcel(Parcel source) {
            // The reads go into mutable ArrayLists first, because readList fills an existing list;
            // the lists are then frozen with ImmutableList.copyOf, which throws on a null element.
            List<ForecastMeasure> precipitationGraph = new ArrayList<>();
            List<ForecastMeasure> temperatureGraph = new ArrayList<>();
            List<ForecastMeasure> humidityGraph = new ArrayList<>();
            List<ForecastMeasure> sunshineGraph = new ArrayList<>();
            List<ForecastMeasure> windGraph = new ArrayList<>();
            List<ForecastMeasure> pressureGraph = new ArrayList<>();

            // The ForecastMeasure class loader lets readList resolve the stored element class as
            // it rebuilds each point through ForecastMeasure.CREATOR.
            source.readList(precipitationGraph, ForecastMeasure.class.getClassLoader());
            source.readList(temperatureGraph, ForecastMeasure.class.getClassLoader());
            source.readList(humidityGraph, ForecastMeasure.class.getClassLoader());
            source.readList(sunshineGraph, ForecastMeasure.class.getClassLoader());
            source.readList(windGraph, ForecastMeasure.class.getClassLoader());
            source.readList(pressureGraph, ForecastMeasure.class.getClassLoader());

            AutoValue_ForecastGraphs.AutoValueForecastGraphsBuilder builder = new AutoValue_ForecastGraphs.AutoValueForecastGraphsBuilder();
            // The raw setters are used here rather than the aliases, so each list goes back to the
            // slot it was written from.
            builder.setPrecipitationGraph(ImmutableList.copyOf(precipitationGraph));
            builder.setTemperatureGraph(ImmutableList.copyOf(temperatureGraph));
            builder.setHumidityGraph(ImmutableList.copyOf(humidityGraph));
            builder.setSunshineGraph(ImmutableList.copyOf(sunshineGraph));
            builder.setWindGraph(ImmutableList.copyOf(windGraph));
            builder.setPressureGraph(ImmutableList.copyOf(pressureGraph));
            return builder.build();
        }

        @Override
        public ForecastGraphs[] newArray(int size) {
            return new ForecastGraphs[size];
        }
    };

    public abstract static class ForecastGraphsBuilder {
        public abstract AutoValue_ForecastGraphs.AutoValueForecastGraphsBuilder setPrecipitationGraph(ImmutableList<ForecastMeasure> precipitationGraph);

        public abstract AutoValue_ForecastGraphs.AutoValueForecastGraphsBuilder setTemperatureGraph(ImmutableList<ForecastMeasure> temperatureGraph);

        public abstract AutoValue_ForecastGraphs.AutoValueForecastGraphsBuilder setHumidityGraph(ImmutableList<ForecastMeasure> humidityGraph);

        public abstract AutoValue_ForecastGraphs.AutoValueForecastGraphsBuilder setSunshineGraph(ImmutableList<ForecastMeasure> sunshineGraph);

        public abstract AutoValue_ForecastGraphs.AutoValueForecastGraphsBuilder setWindGraph(ImmutableList<ForecastMeasure> windGraph);

        public abstract AutoValue_ForecastGraphs.AutoValueForecastGraphsBuilder setPressureGraph(ImmutableList<ForecastMeasure> pressureGraph);

        public abstract ForecastGraphs build();

        /**
         * The alias setters target the same slots that the alias getters read; wind and symbols
         * have no alias setter, so callers set them by their raw names.
         */
        public final AutoValue_ForecastGraphs.AutoValueForecastGraphsBuilder setTemperatures(ImmutableList<ForecastMeasure> temperatures) {
            return setPrecipitationGraph(temperatures);
        }

        public final AutoValue_ForecastGraphs.AutoValueForecastGraphsBuilder setRains(ImmutableList<ForecastMeasure> rains) {
            return setTemperatureGraph(rains);
        }

        public final AutoValue_ForecastGraphs.AutoValueForecastGraphsBuilder setRainProbabilities(ImmutableList<ForecastMeasure> rainProbabilities) {
            return setHumidityGraph(rainProbabilities);
        }

        /**
         * Seeding every series with an empty list means that a series the caller never sets is an
         * empty list instead of being left unset.
         */
        public ForecastGraphsBuilder() {
            setPrecipitationGraph(ImmutableList.of());
            setTemperatureGraph(ImmutableList.of());
            setHumidityGraph(ImmutableList.of());
            setSunshineGraph(ImmutableList.of());
            setWindGraph(ImmutableList.of());
            setPressureGraph(ImmutableList.of());
        }
    }
}
