/*
 * StringBuilder helpers: one appends a boolean and a closing char, the other registers an
 * algorithm under a key built from an OID and then starts a new builder.
 */
package app.util2;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class AppendUtils {

    public static String appendBooleanAndChar(StringBuilder builder, boolean value, char suffix) {
        // Writes true or false followed by the suffix. For example, true with ')' ends the text in
        // true).
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder addAlgorithmFromBuilder(StringBuilder builder, ASN1ObjectIdentifier oid, ConfigurableProvider provider, String algorithm, String secureRandom) {
        builder.append(oid);
        // The key is the builder's whole text, including any earlier prefix plus the OID.
        // Registration happens before the new builder is returned.
        provider.addAlgorithm(builder.toString(), algorithm);
        return new StringBuilder(secureRandom);
    }
}
