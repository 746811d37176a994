/*
 * A readable state with an equality policy and a first state record.
 */
package app.compose.runtime;

public interface StateObject<T> extends ReadableState<T> {
    EqualityPolicy<T> getPolicy();

    StateRecords.Record getFirstStateRecord();
}
