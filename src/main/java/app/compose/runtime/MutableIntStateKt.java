/*
 * Creates an int state holding the given initial value.
 */
package app.compose.runtime;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import kotlin.Lazy;

public final class MutableIntStateKt {
    public static final ParcelableSnapshotMutableIntState createMutableIntState(int value) {
        // Reads the shared lazy default before constructing the state.
        Lazy lazy = RuntimeDefaults.lazyValue;
        return new ParcelableSnapshotMutableIntState(value);
    }
}
