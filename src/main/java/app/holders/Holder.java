package app.holders;

import com.google.common.collect.ImmutableList;

/**
 * A model that holds a list of entries, filled through its builder by the shared property
 * accessor of the parsers (app.forecast3.ForecastPropertyAccessor).
 */
public abstract class Holder {

    public abstract static class Builder {

        public abstract Builder setEntries(ImmutableList<?> entries);
    }
}
