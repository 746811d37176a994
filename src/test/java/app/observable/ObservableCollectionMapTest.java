/*
 * Checks that ObservableCollectionMap, fed through ModelUpdateRunnable, diffs an old and a new
 * list keyed by each item's first character and reports the changes to its per-listener callbacks
 * in a fixed order. The anonymous store turns each callback into a tag in calls, and the Tracker
 * adds "released" when a run finishes, so one list assertion covers both the order of events and
 * the end of each dispatch.
 */
package app.observable;

import static org.junit.Assert.assertEquals;

import app.action.Tracker;
import app.model4.Refreshable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Notifier tree: a collection model is diffed by key and each change reaches the collection
 * listeners and the listeners of the changed key, in one batch after the dispatch.
 */
public class ObservableCollectionMapTest {

    /**
     * Shared log of callback tags, read in order by the assertions and cleared between dispatches.
     */
    private final List<String> calls = new ArrayList<>();

    private final class Listener implements Refreshable {
        @Override
        public void refresh() {
            calls.add("refresh");
        }
    }

    /**
     * Keys each item by its first character, so a1 and a2 share key a, while b1 and c1 get keys b
     * and c.
     */
    private final ObservableCollectionMap<String, String, List<String>, Refreshable, Refreshable> store =
            new ObservableCollectionMap<String, String, List<String>, Refreshable, Refreshable>(item -> ((String) item).substring(0, 1)) {
                // The batch begin and end hooks are left empty, so only per-item and per-entry
                // events reach calls.
                @Override public void beginCollectionAdds() { }
                @Override public void beginCollectionUpdates() { }
                @Override public void beginCollectionRemovals() { }
                @Override public void beginMapAdds() { }
                @Override public void beginMapUpdates() { }
                @Override public void beginMapRemovals() { }
                @Override public void endMapChanges() { }
                @Override public void endChange() { }
                @Override public void onItemAdded(Refreshable l, String value) { calls.add("added " + value); }
                @Override public void onItemChanged(Refreshable l, String old, String value) { calls.add("changed " + old + ">" + value); }
                @Override public void onItemRemoved(Refreshable l, String value) { calls.add("removed " + value); }
                @Override public void onCollectionReset(Refreshable l, List<String> model) { calls.add("all " + model); }
                @Override public void onEntryAdded(Refreshable l, String key, String value) { calls.add("key+ " + value); }
                @Override public void onEntryUpdated(Refreshable l, String key, String value) { calls.add("key " + value); }
                @Override public void onEntryRemoved(Refreshable l, String key, String value) { calls.add("key- " + value); }
                @Override public void onEntryMoved(Refreshable l, String key, String old, String value) { calls.add("key " + old + ">" + value); }
            };

    /**
     * Runs the update on the test thread; release on the Tracker marks the end of each run in the
     * log.
     */
    private void dispatch(List<String> oldModel, List<String> newModel) {
        new ModelUpdateRunnable((StateNotifier) store, oldModel, newModel, new Tracker() {
            @Override public boolean onResult(Object model, Error error, boolean accepted) { return true; }
            @Override public void acquire() { }
            @Override public void release() { calls.add("released"); }
        }).run();
    }

    @Test
    public void changesReachCollectionAndKeyListenersOnceEach() {
        Listener all = new Listener();
        Listener keyA = new Listener();
        store.addCollectionListener(all);
        store.addKeyedCollectionListener(keyA, "a");
        StateNotifier.notifierQueue.runSync(() -> { });

        List<String> first = Arrays.asList("a1", "b1");
        // From null to [a1, b1] both items are additions; the a listener sees a1 as an entry
        // update, not an entry add; the collection listener gets the whole list; and each of the
        // two listeners refreshes once.
        dispatch(null, first);
        assertEquals(Arrays.asList("added a1", "added b1", "key a1", "all [a1, b1]", "refresh", "refresh", "released"), calls);
        assertEquals("b1", store.getValue("b"));

        calls.clear();
        List<String> second = Arrays.asList("a2", "c1");
        // From [a1, b1] to [a2, c1], a1 to a2 keeps key a, so it is a change and reaches the a
        // listener as a move; b1 leaves and c1 arrives, and events come as additions, then
        // changes, then removals.
        dispatch(first, second);
        assertEquals(Arrays.asList("added c1", "changed a1>a2", "removed b1", "key a1>a2", "all [a2, c1]",
                "refresh", "refresh", "released"), calls);
        assertEquals(null, store.getValue("b"));

        // an equal model sends nothing
        calls.clear();
        dispatch(second, Arrays.asList("a2", "c1"));
        assertEquals(Arrays.asList("released"), calls);
    }
}
