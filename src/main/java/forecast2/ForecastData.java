/*
 * Holds one forecast result: a time, a unit system, graphs, day points, temperatures and
 * rainfalls, along with a builder that has public mutable fields.
 */
package forecast2;

import app.graph.units.UnitSystem;
import com.dordatix.android.forecast.model.ForecastGraphs;

import java.util.ArrayList;
import java.util.List;

public final class ForecastData {

    /**
     * Parameters are stored under other names: sunrise becomes time, unit becomes place and
     * forecast becomes graphs. The lists are kept by reference.
     */
    public ForecastData(Long sunrise, UnitSystem unit, ForecastGraphs forecast, ArrayList<ForecastDayViewModel> points,
                         ArrayList<Float> temperatures, ArrayList<Float> rainfalls) {
        this.time = sunrise;
        this.place = unit;
        this.graphs = forecast;
        this.points = points;
        this.temperatures = temperatures;
        this.rainfalls = rainfalls;
    }

    public final Long time;
    public final UnitSystem place;
    public final ForecastGraphs graphs;
    public final List<ForecastDayViewModel> points;
    public final List<Float> temperatures;
    public final List<Float> rainfalls;


    /**
     * The fields mirror the constructor inputs, except that temperatures are split into max and
     * min lists and there is no rainfall list.
     */
    public static final class Builder {
        public Long time;
        public UnitSystem unitSystem;
        public ForecastGraphs graphs;
        public ArrayList<ForecastDayViewModel> points;
        public ArrayList<Float> maxTemperatures;
        public ArrayList<Float> minTemperatures;
    }
}
