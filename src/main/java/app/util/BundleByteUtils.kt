package app.util

import analytics.AnalyticsEvent
import java.nio.ByteBuffer
import java.security.GeneralSecurityException

object BundleByteUtils {

    @JvmStatic
    fun setActionName(event: AnalyticsEvent, actionDetails: String) {
        event.bundle.putString("action_name", actionDetails)
    }

    @JvmStatic
    fun setItemName(event: AnalyticsEvent, itemInfo: String) {
        event.bundle.putString("item_name", itemInfo)
    }

    @JvmStatic
    fun setFrom(event: AnalyticsEvent, from: String) {
        event.bundle.putString("from", from)
    }

    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun concat(vararg chunks: ByteArray): ByteArray {
        // Go twice through the list - once to find the total length, then to do the arraycopy.
        var length = 0
        for (chunk in chunks) {
            // The check is written as a subtraction so it cannot overflow itself. Adding a chunk
            // to a length near Int.MAX_VALUE would wrap to a negative number.
            if (length > Int.MAX_VALUE - chunk.size) {
                throw GeneralSecurityException("exceeded size limit")
            }
            length += chunk.size
        }
        // Chunks are copied in argument order. Passing no chunks gives an empty array.
        val output = ByteArray(length)
        var pos = 0
        for (chunk in chunks) {
            System.arraycopy(chunk, 0, output, pos, chunk.size)
            pos += chunk.size
        }
        return output
    }

    /**
     * A constant time equals algorithm.
     * @return Returns {@code true} if a and b are equal, {@code false} if not.
     */
    @JvmStatic
    fun constantTimeEquals(a: ByteArray?, b: ByteArray?): Boolean {
        if (a == null || b == null) {
            return false
        }
        var difference = 0
        // A length mismatch returns early, so timing can show the length but not which bytes
        // differ.
        if (a.size != b.size) return false
        var i = 0
        while (i < a.size) {
            // Every byte difference is ORed in with no early exit, so the loop always runs a.size
            // times.
            difference = difference or (a[i].toInt() xor b[i].toInt())
            i++
        }
        return difference == 0
    }

    /** Performs a xor between inA and inB and puts the result into outC.  */
    @JvmStatic
    fun xorBuffers(outC: ByteBuffer, inA: ByteBuffer, inB: ByteBuffer, byteSize: Int) {
        // All three buffers are checked before any is read, so a failure leaves their positions
        // unchanged. On success, each position advances by byteSize.
        if (byteSize < 0 || inA.remaining() < byteSize || inB.remaining() < byteSize || outC.remaining() < byteSize
        ) {
            throw IllegalArgumentException(
                "That combination of buffers, offsets and length to xor result in out-of-bond accesses."
            )
        }
        for (i in 0 until byteSize) {
            outC.put((inA.get().toInt() xor inB.get().toInt()).toByte())
        }
    }

    /**
     * Returns the result of (input1[offset1 : offset1 + length] xor
     * input2[offset2, offset2 + length]).
     */
    @JvmStatic
    fun xorBytesAt(offset1: Int, input1: ByteArray, offset2: Int, input2: ByteArray, length: Int): ByteArray {
        // Written as size - length < offset so that offset + length cannot overflow.
        if (length < 0 || input1.size - length < offset1 || input2.size - length < offset2
        ) {
            throw IllegalArgumentException(
                "That combination of buffers, offsets and length to xor result in out-of-bond accesses."
            )
        }
        val result = ByteArray(length)
        for (i in 0 until length) {
            result[i] = (input1[i + offset1].toInt() xor input2[i + offset2].toInt()).toByte()
        }
        return result
    }

    /** Returns the result of a xor b.  a & b must have the same length.  */
    @JvmStatic
    fun xorBytes(a: ByteArray, b: ByteArray): ByteArray {
        if (a.size != b.size) {
            throw IllegalArgumentException("The lengths of x and y should match.")
        }
        // Same as xorBytesAt with both offsets at zero.
        return xorBytesAt(0, a, 0, b, a.size)
    }
}
