/*
 * Mixes the bits of an int with three fixed masks, shifts and ORs; the result depends only on the
 * argument.
 */
package app.compose.runtime;

import kotlin.PublishedApi;

public final class BitMixKt {
    @PublishedApi
    public static final int mixBits(int bits) {
        int lowBits = 0x12492492 & bits;
        int highBits = 0x24924924 & bits;
        return bits & 0xc9249249 | (highBits >> 1 | lowBits) | lowBits << 1 & highBits;
    }
}
