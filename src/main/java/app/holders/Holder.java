package app.holders;

import com.google.common.collect.ImmutableList;

/**
 * A model that holds a list of entries, filled through its builder by the shared property
 * accessor of the parsers (app.forecast3.ForecastPropertyAccessor).
 */
public abstract class Holder {

    /** The value held, as the shared getter app.parsers.ConfigFieldProperty reads it. */
    public abstract Object getValue();

    public abstract static class Builder {

        public abstract Builder setEntries(ImmutableList<?> entries);

        /** Sets the value held (forecast.json.PollutantAqiAccessor's setter). */
        public abstract Builder setValue(String value);
    }
}
