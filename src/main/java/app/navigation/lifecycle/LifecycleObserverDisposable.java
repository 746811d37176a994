/*
 * Disposable bound to one entry and its lifecycle observer. On dispose it passes the stored
 * observer to the entry's h.c.
 */
package app.navigation.lifecycle;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.navigation.d_2;

import app.compose.runtime.Disposable;

public final class LifecycleObserverDisposable implements Disposable {
    public final d_2                    entry;
    public final LifecycleEventObserver observer;

    /**
     * Accepts only an EntryLifecycleObserver but stores it as a plain LifecycleEventObserver.
     */
    public LifecycleObserverDisposable(d_2 entry, EntryLifecycleObserver observer) {
        this.entry    = entry;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        this.entry.h.c(this.observer);
    }
}
