/*
 * Provides static helpers that read the composer's composition-local map and composite key hash,
 * plus one that always throws for an invalid applier.
 */
package app.compose.runtime;

import kotlin.PublishedApi;
import kotlin.jvm.JvmName;

public final class ComposerKt {
    @PublishedApi
    public static final void throwInvalidApplier() {
        // Always throws an IllegalStateException; it never returns normally.
        throw new IllegalStateException("Invalid applier".toString());
    }

    /**
     * Reads the local map inside a replaceable group with a fixed key, so the start and end calls
     * stay balanced around the read.
     */
    public static final NetworkConfig getCurrentCompositionLocalMap(Composer composer) {
        composer.startReplaceableGroup(-1165786124);
        ThemeDefaults.ThemeKey key = ThemeDefaults.DEFAULT_KEY;
        ComposerImpl.CompositionContextImpl localMap = composer.getCompositionLocalMap();
        composer.endReplaceableGroup();
        return localMap;
    }

    @JvmName(name = "getCurrentCompositeKeyHash")
    public static final int getCurrentCompositeKeyHash(Composer composer) {
        ThemeDefaults.ThemeKey key = ThemeDefaults.DEFAULT_KEY;
        return composer.getCompositeKeyHash();
    }
}
