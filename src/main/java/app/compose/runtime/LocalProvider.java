/*
 * Looks up a providable composition local and returns its value.
 */
package app.compose.runtime;

import runtimeinternal.PersistentLocalMap;

public interface LocalProvider {
    public static final DefaultValue INSTANCE = DefaultValue.INSTANCE;

    Object provide(ProvidableCompositionLocal key);

    /**
     * Singleton holder that also exposes the empty persistent local map.
     */
    public final class DefaultValue {
        public static final DefaultValue INSTANCE = new DefaultValue();
        public static final PersistentLocalMap emptyMap = PersistentLocalMap.EMPTY;
    }
}
