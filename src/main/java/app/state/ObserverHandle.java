/*
 * Holds an observer callback that takes a set of changed objects and a snapshot. dispose removes
 * that callback from SnapshotRegistry's observer list while holding the registry lock.
 */
package app.state;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ObserverHandle implements ChannelsViewBridge {

    public final Function2<Set<? extends Object>, Snapshot, Unit> observer;

    public ObserverHandle(Function2<? super Set<? extends Object>, ? super Snapshot, Unit> function2) {
        // The casts change only the generic type; the same function object is kept for removal.
        this.observer = (Function2<Set<? extends Object>, Snapshot, Unit>) (Function2) function2;
    }

    @Override
    public final void dispose() {
        Function2 observer = this.observer;
        Object lock = SnapshotRegistry.lock;
        synchronized (lock) {
            SnapshotRegistry.observers.remove(observer);
            Unit unit = Unit.INSTANCE;
        }
    }
}
