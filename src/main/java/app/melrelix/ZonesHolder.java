/*
 * Holds one parsed response: the error schema, the status label, the server time and the typed
 * body.
 */
package app.melrelix;

import api.error.ApiError;

public class ZonesHolder<T> {
    public ApiError schema;
    public String label;
    public Long timestamp;
    public T value;

    public final T getValue() {
        return this.value;
    }
}
