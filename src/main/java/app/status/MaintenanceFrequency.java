/*
 * Maintenance intervals, each tied to a label returned by both toString and value(). UNKNOWN uses
 * the empty string.
 */
package app.status;

import app.json.ValueHolder;

public enum MaintenanceFrequency implements ValueHolder {
    UNKNOWN(""),
    ANNUAL("annual"),
    SEMIANNUAL("semiannual"),
    MONTHLY("monthly"),
    NEVER("never");

    public final String label;

    MaintenanceFrequency(String label) {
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
