package handling;

import app.workflow.Block;
import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Error handlers of a running workflow, by exception class. Each class keeps a stack: the handler
 * watched last answers, and unwatching removes the last one registered by the same trigger.
 */
public final class HandlerStack {

    /** Who registered a handler: a block's own scope (Block.watch) or a WatchBlock. */
    public enum Trigger {
        ON_ERROR,
        WATCH
    }

    private static final class Entry {
        final Block block;
        final Trigger trigger;

        Entry(Block block, Trigger trigger) {
            this.block = block;
            this.trigger = trigger;
        }
    }

    private final HashMap<Class, ArrayList<Entry>> handlers = new HashMap<>();

    public void watchClass(Class cls, Block block, Trigger trigger) {
        ArrayList<Entry> entries = handlers.get(cls);
        if (entries == null) {
            entries = new ArrayList<>();
            handlers.put(cls, entries);
        }
        entries.add(new Entry(block, trigger));
    }

    public void unwatchClass(Class cls, Trigger trigger) {
        ArrayList<Entry> entries = handlers.get(cls);
        if (entries != null) {
            for (int i = entries.size() - 1; i >= 0; i--) {
                if (entries.get(i).trigger == trigger) {
                    entries.remove(i);
                    if (entries.isEmpty()) {
                        handlers.remove(cls);
                    }
                    return;
                }
            }
        }
        Logger.warn("No handler to unwatch for %s (%s)", cls, trigger);
    }

    /** The handler watched last for exactly this class, or null. */
    public Block findHandler(Class cls) {
        ArrayList<Entry> entries = handlers.get(cls);
        if (entries == null || entries.isEmpty()) {
            return null;
        }
        return entries.get(entries.size() - 1).block;
    }

    /** A new stack with the same handlers; later changes to either don't reach the other. */
    public HandlerStack copy() {
        HandlerStack copy = new HandlerStack();
        for (Map.Entry<Class, ArrayList<Entry>> entry : handlers.entrySet()) {
            copy.handlers.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return copy;
    }
}
