/*
 * Hash and string-building helpers for longs, floats and ASN.1 sequences.
 */
package app.util2;

import kotlin.ULong;

import org.bouncycastle.asn1.ASN1Sequence;

public final class HashUtils {

    public static int hashLong(long value, int seed, int multiplier) {
        // Long.hashCode folds the high and low 32 bits together before the seed is added and the
        // sum multiplied.
        return (Long.hashCode(value) + seed) * multiplier;
    }


    public static String appendFloatAndChar(StringBuilder builder, float value, char suffix) {
        // Used by FlingResult.toString to close the text, for example appending 1.2 and then ')'.
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendSequenceSize(ASN1Sequence sequence, StringBuilder builder) {
        // Appends the number of elements in the sequence and returns the builder's full text.
        builder.append(sequence.size());
        return builder.toString();
    }
}
