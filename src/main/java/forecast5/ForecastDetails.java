/*
 * Forecast entry with final fields holding an id plus either a display label (first constructor)
 * or a code with chosen measures and a timestamp (second constructor).
 */
package forecast5;

import java.util.Arrays;
import java.util.List;

import forecast.ForecastMeasure;

public final class ForecastDetails extends ForecastItem {
    public final String id;
    public final String label;
    public final String code;
    public final List<ForecastMeasure> types;
    public final Boolean enabled;
    public final Long timestamp;

    /**
     * Label-only form: code is null, types default to five measures (temperature, rain
     * probability, rain quantity, symbol, wind) and the timestamp is 0.
     */
    public ForecastDetails(String id, String label, Boolean enabled) {
        this.id = id;
        this.label = label;
        this.code = null;
        this.types = Arrays.asList(ForecastMeasure.TEMPERATURE, ForecastMeasure.RAIN_PROBABILITY, ForecastMeasure.RAIN_QUANTITY, ForecastMeasure.SYMBOL, ForecastMeasure.WIND);
        this.enabled = enabled;
        this.timestamp = 0L;
    }

    public ForecastDetails(String id, String code, List<ForecastMeasure> types, Boolean enabled, Long timestamp) {
        super();
        this.id = id;
        this.label = null;
        this.code = code;
        this.types = types;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }
}
