/*
 * Task states, each tied to a label returned by both toString and value(). UNKNOWN uses the empty
 * string.
 */
package app.status;

import app.json.ValueHolder;

public enum TaskStatus implements ValueHolder {
    UNKNOWN(""),
    OK("ok"),
    NEVER("never"),
    FAILED("failed"),
    TO_DO("to_do");

    public final String label;

    TaskStatus(String label) {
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
