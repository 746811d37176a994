/*
 * Priority levels, each tied to a label returned by value(). toString is not overridden, so it
 * still gives the constant name, for example "VERY_LOW".
 */
package app.status;

import app.json.ValueHolder;

public enum Priority implements ValueHolder {
    HIGH("high"),
    FULL("full"),
    MEDIUM("medium"),
    LOW("low"),
    VERY_LOW("very_low"),
    UNKNOWN("");

    public final String label;

    private Priority(String label) {
        this.label = label;
    }

    @Override // app.json.ValueHolder
    public final Object value() {
        return this.label;
    }

    /**
     * Case-insensitive scan in declaration order, so "HIGH" and "high" both give HIGH. An empty
     * string matches UNKNOWN's label, and a null or unmatched label also falls back to UNKNOWN.
     */
    public static Priority fromLabel(String label) {
        for (Priority priority : values()) {
            if (priority.label.equalsIgnoreCase(label)) {
                return priority;
            }
        }
        return UNKNOWN;
    }
}
