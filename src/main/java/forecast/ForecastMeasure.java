package forecast;

/**
 * The measures a forecast request asks for (ForecastDetails.types).
 */
public enum ForecastMeasure {
    TEMPERATURE,
    RAIN_PROBABILITY,
    RAIN_QUANTITY,
    SYMBOL,
    WIND
}
