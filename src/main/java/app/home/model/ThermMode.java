package app.home.model;

import app.json.ValueHolder;

/**
 * Mode of the thermostats or valves ("therm_mode"), the API values of com.dordatix.base.model.home.ThermMode; an unknown value reads as UNKNOWN.
 */
public enum ThermMode implements ValueHolder<String> {
    FROST_GUARD("hg"),
    AWAY("away"),
    SCHEDULE("schedule"),
    UNKNOWN("unknown");

    /** The API value. */
    public final String label;

    ThermMode(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }

    @Override // app.json.ValueHolder
    public final String value() {
        return this.label;
    }
}
