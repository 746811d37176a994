/*
 * Mutable state that also exposes the equality policy used for its values.
 */
package app.state;

import app.compose.runtime.EqualityPolicy;
import app.compose.runtime.MutableState;

public interface PolicyMutableState<T> extends MutableState<T> {
    EqualityPolicy<T> getPolicy();
}
