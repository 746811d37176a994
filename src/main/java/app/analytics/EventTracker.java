/*
 * Gates analytics events on a three-state enabled flag held by one lazily created shared instance.
 * track queues an event while the flag is still null and dispatches it otherwise. setEnabled
 * stores the flag, tells every listener, then drains the queue through dispatch. dispatch drops
 * events while tracking is disabled, unless their id is in disabledEventIds.
 */
package app.analytics;

import com.dordatix.logger.Logger;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import analytics.AnalyticsEvent;

public final class EventTracker {

	/**
	 * Null means not yet decided, and track queues events instead of dispatching them until
	 * setEnabled gives this a value.
	 */
	public Boolean enabled;
	public final LinkedList pendingEvents;
	public final Set<EventListener2> listeners;
	public final Set<Integer> disabledEventIds;

	public static EventTracker instance;

	public static void setEnabled(boolean enabled) {
		final EventTracker tracker = getInstance();
		tracker.enabled = enabled;
		for (final EventListener2 listener : getInstance().listeners) {
			// Listeners are told tracking is on when it is enabled, or when some event ids still
			// get through while it is disabled.
			listener.onEnabledChanged(enabled || !tracker.disabledEventIds.isEmpty());
		}
		final LinkedList queue = tracker.pendingEvents;
		// The queue is drained only after the flag is set, so each queued event now passes the
		// enabled check; with false, only ids in disabledEventIds reach listeners.
		for (AnalyticsEvent event = (AnalyticsEvent) queue.poll(); event != null; event = (AnalyticsEvent) queue.poll()) {
			tracker.dispatch(event);
		}
	}

	public static EventTracker getInstance() {
		if (instance == null) {
			instance = new EventTracker();
		}
		return instance;
	}
	
	public static void track(AnalyticsEvent event) {
		EventTracker tracker = getInstance();
		if (tracker.enabled == null) {
			// this event can wait until we know whether we can use it or not
			tracker.pendingEvents.offer(event);
		}
		else {
			tracker.dispatch(event);
		}
	}

	public final void dispatch(AnalyticsEvent event) {
		if (enabled == null) {
			Logger.warn("Try to log event before the Examplytics is enabled/disabled, event %s", event);
			return;
		}
		// Example: with enabled false and id 5 in disabledEventIds, event 5 still goes to the
		// listeners, while event 6 is logged and dropped.
		if (!enabled && !disabledEventIds.contains(event.id)) {
			Logger.debug("Event tracking disabled, event: %s", event);
			return;
		}
		for (final EventListener2 listener : listeners) {
			listener.onEvent(event);
		}
	}

	public EventTracker() {
		this.pendingEvents = new LinkedList();
		this.listeners = Collections.synchronizedSet(new HashSet()); 
		this.disabledEventIds = Collections.synchronizedSet(new HashSet());
	}
}
