package androidx.lifecycle;

import com.dordatix.android.netatui.ui.picker.StatePickerView;

/**
 * The app's own runnable under this package name (R8 merged it with a kind switch; it is not a class
 * of the lifecycle library). Kind 1 is the state picker's deferred item population, posted by
 * StatePickerView.onLayout and setViewModel so the items are built once the view has a width.
 */
public final class PopulateStatePickerTask implements Runnable {
    public final Object target;
    public final int kind;

    public PopulateStatePickerTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            StatePickerView.populateItems((StatePickerView) this.target);
            return;
        }
        throw new IllegalStateException("Unknown task kind " + this.kind);
    }
}
