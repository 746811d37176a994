/*
 * Extends the event source with suspending and non-blocking ways to emit dashboard events.
 */
package app.events;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MutableEventSource extends EventSource {
    Object emit(DashboardView event, Continuation<? super Unit> continuation);

    boolean tryEmit(DashboardView event);
}
