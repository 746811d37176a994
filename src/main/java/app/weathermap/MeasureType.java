package app.weathermap;

/**
 * The measure the weather map shows for public stations.
 */
public enum MeasureType {
    TEMPERATURE,
    RAIN,
    WIND
}
