/*
 * Exposes the empty persistent local map as a static constant.
 */
package app.compose.runtime;

import runtimeinternal.PersistentLocalMap;

public final class LocalMapHolder {
    public static final PersistentLocalMap EMPTY = PersistentLocalMap.EMPTY;
}
