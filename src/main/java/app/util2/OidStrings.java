/*
 * Builds strings from OIDs and ints, and wraps a Kotlin int range iterator.
 */
package app.util2;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class OidStrings {
    public static String concatOid(String str, ASN1ObjectIdentifier aSN1ObjectIdentifier) {
        // Writes str first, then the OID's text.
        return new StringBuilder(str).append(aSN1ObjectIdentifier).toString();
    }

    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static IntIterator intRange(int start, int end){
        // IntRange includes both ends, so (0, 3) yields 0, 1, 2, 3; a start greater than end
        // yields no values.
        return new IntRange(start, end).iterator();
    }
}
