/*
 * Alarm states, each tied to a label. toString and value() both return that label, and UNKNOWN
 * uses the empty string.
 */
package app.status;

import app.json.ValueHolder;

public enum AlarmStatus implements ValueHolder {
    /**
     * UNKNOWN has an empty label, so it serializes as an empty value.
     */
    UNKNOWN(""),
    OK("ok"),
    PRE_ALARM("pre_alarm"),
    ALARM("alarm"),
    SNOOZEABLE_ALARM("snoozeable_alarm"),
    SILENT_ALARM("silent_alarm");

    public final String label;

    AlarmStatus(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }

    @Override // app.json.ValueHolder
    public final Object value() {
        return this.label;
    }
}
