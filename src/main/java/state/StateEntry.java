package state;

/**
 * One entry of an observed state: the value that a reducer over it hands on
 * (forecast.json.ForecastDayDateAccessor.reduce).
 */
public interface StateEntry {
    Object value();
}
