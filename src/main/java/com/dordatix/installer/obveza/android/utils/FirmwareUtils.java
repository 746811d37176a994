/*
 * Holds a static helper that cuts a byte array into fixed-size chunks for sending step by step.
 */
package com.dordatix.installer.obveza.android.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FirmwareUtils
{
    // Splits the bytes into chunks of protocolStepSize; the last chunk may be shorter
    public static List<byte[]> splitIntoChunks(final byte[] bytes, final int protocolStepSize) {
        // A step size of zero or less returns null, not an empty list.
        if (protocolStepSize <= 0) {
            return null;
        }

        final List<byte[]> list = new ArrayList<>();
        // This is the chunk count rounded up: 10 bytes with step 4 gives 2 + 1 = 3 chunks of 4, 4
        // and 2 bytes, and an empty array gives an empty list.
        final int n = bytes.length / protocolStepSize + ((bytes.length % protocolStepSize == 0) ? 0 : 1);
        int n2 = 0;
        for (int i = 0; i < n; ++i) {
            final byte[] copyOfRange = Arrays.copyOfRange(bytes, n2, Math.min(n2 + protocolStepSize, bytes.length));
            n2 += copyOfRange.length;
            list.add(copyOfRange);
        }

        return list;
    }

}
