package app.weathermap;

/**
 * The measure the weather map shows for public stations. key is the public-data "type" filter
 * (the same words as the legacy map's PublicMeasureType) and the analytics "sensor" value.
 */
public enum MeasureType {
    TEMPERATURE("temperature"),
    RAIN("rain"),
    WIND("wind");

    public final String key;

    MeasureType(String key) {
        this.key = key;
    }
}
