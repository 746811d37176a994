package naming;

/**
 * A model that carries a name. Its builder side, NameSetter, is what the JSON field accessors
 * (app.weather.WeatherStationKeyAccessor) write a parsed name into.
 */
public interface NameHolder {

    /** The name carried. */
    String getValue();

    interface NameSetter {
        void setName(String name);
    }
}
