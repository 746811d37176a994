/*
 * Provides Object-typed value access for a double state; both defaults assume the implementer is a
 * DoubleStateImpl.
 */
package app.compose.runtime;

import snapshots.SnapshotAccess;

public interface DelegatedDoubleState extends ReadableState, MutableState {
    default Object getValue() {
        DoubleStateImpl state = (DoubleStateImpl) this;
        // Reads the current record through SnapshotAccess and returns its stored value.
        return SnapshotAccess.readRecord(state.record, state).value;
    }

    default void setValue(Object value) {
        // Accepts any Number and narrows it to double, so an Integer 3 is stored as 3.0; a
        // non-Number throws ClassCastException.
        double dValue = ((Number) value).doubleValue();
        ((DoubleStateImpl) this).setDoubleValue(dValue);
    }
}
