/*
 * Holds three fields whose types depend on the mode: an object and two byte buffers for mode 1,
 * and sparse arrays for any other mode.
 */
package app.weather.ui;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import app.lifecycle.LifecycleOwnerDescriber;

public final class SelectionState {
    public final Object selectionFlags;
    public final Cloneable checkedFlags;
    public final Cloneable extras;

    // Mode 1 holds raw buffers; any other mode tracks sparse flags.
    public SelectionState(int i) {
        if (i != 1) {
            SparseBooleanArray selection = new SparseBooleanArray();
            this.selectionFlags = selection;
            SparseBooleanArray checked = new SparseBooleanArray();
            this.checkedFlags = checked;
            this.extras = new SparseArray<>();
            // count() runs only once all three fields exist. selection gets key 0 while all three
            // are empty, then checked gets key 1 because selection now has one entry.
            selection.put(count(), true);
            checked.put(count(), true);
            return;
        }
        this.selectionFlags = new LifecycleOwnerDescriber();
        this.checkedFlags = new byte[8];
        this.extras = new byte[4];
    }

    /**
     * Casts the fields to sparse types, so call it only on instances built with a mode other than
     * 1.
     */
    public final int count() {
        return ((SparseArray) this.extras).size() + ((SparseBooleanArray) this.selectionFlags).size() + ((SparseBooleanArray) this.checkedFlags).size();
    }
}
