/*
 * Hash step helper plus registration of XMSS^MT parameter sets in a map keyed by Integer.
 */
package app.util2;

import java.util.HashMap;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters;

public final class XmssParameterUtils {

    public static int hashLongPair(long l, int m, int i3) {
        // Same shape as hashLong: (Long.hashCode(l) + m) * i3.
        return (Long.hashCode(l) + m) * i3;
    }

    public static void putParameters(int i, int i2, ASN1ObjectIdentifier aSN1ObjectIdentifier, HashMap hashMap, Integer num) {
        // Passes i, i2 and the OID to the XMSSMTParameters constructor. HashMap.put replaces any
        // earlier entry under the same key.
        hashMap.put(num, new XMSSMTParameters(i, i2, aSN1ObjectIdentifier));
    }
}
