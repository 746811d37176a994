package app.di;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.v_2;

public final class LifecycleHolder {
    public final v_2 lifecycleOwner;

    public LifecycleHolder(i0_2 lifecycle) {
        // The argument is stored directly in the final field.
        this.lifecycleOwner = lifecycle;
    }
}
