package weather.forecast;

/**
 * A forecast graph the app can ask for ("ask_graphs" of the forecast request); key is the name the
 * API gives the graph, the same names ForecastGraphsAdapter reads back.
 */
public enum GraphType {
    TEMPERATURE("temperature"),
    RAIN("rain"),
    RAIN_PROBA("rain_proba"),
    HUMIDITY("humidity"),
    WIND("wind"),
    SYMBOL("symbol");

    public final String key;

    GraphType(String key) {
        this.key = key;
    }
}
