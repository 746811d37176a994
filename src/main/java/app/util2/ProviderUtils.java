/*
 * Helpers that map option codes, invoke a scoped composable function, and register algorithms with
 * an OID on a provider.
 */
package app.util2;

import app.compose.lambda.ScopedFunction;
import app.compose.runtime.ComposeScope;
import app.compose.runtime.GroupComposer;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class ProviderUtils {
    /**
     * Passes only 1 and 2 through unchanged.
     */
    public static int toOption(int option) {
        if (option == 1) {
            return 1;
        }
        if (option == 2) {
            return 2;
        }
        // Any other value, including 0, throws NullPointerException, because throw null throws
        // that exception.
        throw null;
    }

    public static void invokeAndWriteInt(int type, ScopedFunction script, ComposeScope scope, GroupComposer composer, int changed) {
        // The type code is boxed to an Integer for the invoke call, and the invoke happens before
        // the replaceable group starts.
        script.invoke(scope, composer, Integer.valueOf(type));
        composer.startReplaceableGroup(changed);
    }

    public static void addAlgorithmWithOid(
            String format,
            String name,
            ConfigurableProvider provider,
            String algorithm,
            ASN1ObjectIdentifier oidQualifier) {
        // The third argument is format and name joined with no separator.
        provider.addAlgorithm(algorithm, oidQualifier, format + name);
    }

}
