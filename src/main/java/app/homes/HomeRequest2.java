package app.homes;

import com.google.common.collect.ImmutableList;

/**
 * A model that carries a list of homes (read by the shared property accessor of the forecast
 * and home parsers, app.forecast3.ForecastPropertyAccessor).
 */
public interface HomeRequest2 {

    ImmutableList<?> getHomes();

    /** The builder side: the homes list a parser writes (app.forecast3.ForecastFieldMapper). */
    interface Builder {
        Builder setHomes(ImmutableList<?> homes);
    }
}
