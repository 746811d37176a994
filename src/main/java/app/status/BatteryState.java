package app.status;

import app.json.ValueHolder;

/**
 * Battery state of a module ("battery_state"), the API values of com.dordatix.base.mapper.type.BatteryState; an unknown value reads as UNKNOWN.
 */
public enum BatteryState implements ValueHolder<String> {
    HIGH("high"),
    FULL("full"),
    MEDIUM("medium"),
    LOW("low"),
    VERY_LOW("very_low"),
    UNKNOWN("");

    /** The API value. */
    public final String label;

    BatteryState(String label) {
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
