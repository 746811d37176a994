/*
 * Combines an immutable map from providable keys to readable states with the LocalProvider lookup,
 * and exposes a builder for its local map.
 */
package app.compose.runtime;

import collections.persistent.ImmutableMap2;

import runtimeinternal.PersistentLocalMap;

public interface CompositionContext extends ImmutableMap2<ProvidableValue<Object>, ReadableState<? extends Object>>, LocalProvider {
    PersistentLocalMap.Builder getLocalMap();
}
