/*
 * On dispose, removes every entry the state currently holds from the registry's sink.
 */
package app.navigation.lifecycle;

import androidx.navigation.d_2;

import java.util.List;

import app.compose.runtime.ReadableState;
import app.compose.runtime.Disposable;

public final class EntriesDisposable implements Disposable {
    public final ReadableState entries;
    public final ChannelsViewBridge registry;

    public EntriesDisposable(ReadableState entries, ChannelsViewBridge registry) {
        this.entries  = entries;
        this.registry = registry;
    }

    @Override public final void dispose() {
        // The list is read at dispose time, not at construction, so entries added in between are
        // removed too. The state's value must be a list of entries.
        for (final d_2 e : (List<d_2>) this.entries.getValue()) {
            this.registry.getSink().remove(e);
        }
    }
}
