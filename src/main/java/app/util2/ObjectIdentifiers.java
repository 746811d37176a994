/*
 * Helpers for interning ASN.1 object identifiers and for a composer group step.
 */
package app.util2;

import app.compose.node.ComposableContent;
import app.compose.runtime.ComposerCore;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class ObjectIdentifiers {

    public static ASN1ObjectIdentifier internOid(String oid) {
        // intern returns the canonical instance for an equal OID, so repeated calls can share one
        // object.
        return new ASN1ObjectIdentifier(oid).intern();
    }

    public static void writeIntAndInvoke(int i, ComposerCore composer, int flags, ComposableContent values) {
        // The group is started before apply runs.
        composer.startGroup(i);
        composer.apply(flags, values);
    }
}
