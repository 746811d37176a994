/*
 * A mutable state that is also a coroutine scope.
 */
package app.compose.runtime;

import kotlinx.coroutines.CoroutineScope;

public interface ProducerScope<T> extends MutableState<T>, CoroutineScope {
}
