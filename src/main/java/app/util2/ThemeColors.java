/*
 * Holds a composer step helper and a helper that registers algorithm mappings built in a
 * StringBuilder.
 */
package app.util2;

import app.compose.node.ComposableContent;
import app.compose.runtime.GroupComposer;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class ThemeColors {
    public static void writeIntAndInvokeAlt(int i, GroupComposer composer, int i2, ComposableContent content) {
        // The int is recorded before apply runs.
        composer.recordUsed(i);
        composer.apply(i2, content);
    }

    public static StringBuilder registerAlgorithm(StringBuilder stringBuilder, String str, String str2, ConfigurableProvider configurableProvider, String str3) {
        // Appends to whatever the builder already holds, so any existing text becomes part of the
        // registered value.
        stringBuilder.append(str);
        stringBuilder.append(str2);
        configurableProvider.addAlgorithm(str3, stringBuilder.toString());
        // Hands back a fresh empty builder; the caller's builder keeps its appended text.
        return new StringBuilder();

    }
}
