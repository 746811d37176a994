/*
 * Holds a lifecycle; the constructor takes a LifecycleRegistry but stores it as its Lifecycle
 * supertype.
 */
package app.di;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

public final class LifecycleHolder {
    public final Lifecycle lifecycleOwner;

    public LifecycleHolder(LifecycleRegistry lifecycle) {
        this.lifecycleOwner = lifecycle;
    }
}
