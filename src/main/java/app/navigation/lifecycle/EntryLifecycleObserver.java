/*
 * Keeps one entry in a shared, caller-owned list while its lifecycle is started. ON_START adds it
 * and ON_STOP removes it, and the contains checks prevent duplicates.
 */
package app.navigation.lifecycle;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.d_2;

import java.util.List;

public final class EntryLifecycleObserver implements LifecycleEventObserver {
    public final boolean               retainOnStart;
    public final List<d_2>             entries;
    public final d_2                   entry;

    public EntryLifecycleObserver(d_2                             entry,
                                  List<d_2>                       entries,
                                  boolean                         retainOnStart) {
        this.retainOnStart = retainOnStart;
        this.entries       = entries;
        this.entry         = entry;
    }

    @Override public final void onStateChanged(LifecycleOwner source,
                                               Event         event) {
        // With retainOnStart the entry is added on every event, ON_DESTROY included. On ON_STOP it
        // is added and then removed in the same call, so it still ends up out of the list. Without
        // retainOnStart only ON_START and ON_STOP change the list.
        if (this.retainOnStart && !this.entries.contains(this.entry))
            this.entries.add(this.entry);
        if ((event == Event.ON_START) && !this.entries.contains(this.entry))
            this.entries.add(this.entry);
        if (event == Event.ON_STOP)
            this.entries.remove(this.entry);
    }
}
