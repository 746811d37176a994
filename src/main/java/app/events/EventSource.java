/*
 * Declares a source that exposes a shared flow of events.
 */
package app.events;

import kotlinx.coroutines.flow.MutableSharedFlow;

public interface EventSource {

    MutableSharedFlow getEvents();
}
