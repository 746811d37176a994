/*
 * Undoes one registration when disposed, removing the key from both the shared registry and the
 * owner's own entries.
 */
package app.util2;

import app.compose.runtime.EffectResult;

import app.state.StateRegistry;

public final class RegistrationDisposable implements EffectResult {

    /**
     * The registry, owner and key are fixed at construction, so dispose always removes the same
     * key.
     */
    public final StateRegistry registry;
    public final OwnerState owner;
    public final Object key;

    public RegistrationDisposable(StateRegistry stateRegistry, Object obj, OwnerState ownerState) {
        this.registry = stateRegistry;
        this.key = obj;
        this.owner = ownerState;
    }

    @Override
    public final void dispose() {
        // The registry entry is removed before the owner's entry.
        this.registry.remove(this.key);
        this.owner.entries.remove(this.key);
    }
}
