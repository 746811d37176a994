/*
 * Wraps another request so it travels encrypted. The clear request is encrypted once when the
 * frame is built, and getBytes frames that ciphertext natively. A reply is decrypted in
 * fillResponse before the wrapped request parses it. secureContext keeps a send sequence and a
 * receive sequence, and each advances once per non-null encrypt or decrypt result, so frames must
 * be built and answered in order.
 */
package com.dordatix.obveza

import com.dordatix.logger.Logger
import obveza.secure.SecureContext

class SecureFrame internal constructor(
    private val originalFrame: ObvezaRequest,
    private val secureContext: SecureContext
) : SimpleFrameResponse(), ObvezaRequest {

    /**
     * Ciphertext of the wrapped request, or null if encrypt returned null; repeated getBytes calls
     * reuse it without advancing the send sequence again.
     */
    private val originalFrameBytes: ByteArray?
    private var receivedResponse: ByteArray? = null

    init {
        Logger.debug(
            "Clear req l=%d",
            originalFrame.getBytes().size
        )
        originalFrameBytes = secureContext.encrypt(originalFrame.getBytes())?.also {
            secureContext.sendSequence.advance()
        }
    }

    fun fillResponse(responseType: Short, size: Short, data: ByteArray) {
        super.fillResponse(responseType, size)
        // The receive sequence advances only when decrypt gives a result; a null result leaves
        // receivedResponse null.
        receivedResponse = secureContext.decrypt(data)?.also {
            secureContext.receiveSequence.advance()
        }
    }

    override fun getBytes(): ByteArray {
        return prepareFrame(originalFrameBytes)
    }

    override fun isFinished(): Boolean {
        return originalFrame.isFinished()
    }

    override fun notifyTimeout(): Boolean {
        return originalFrame.notifyTimeout()
    }

    override fun timeoutInMilliseconds(): Long {
        return originalFrame.timeoutInMilliseconds()
    }

    override fun tryParseResponse(bytes: ByteArray): Boolean {
        Logger.debug("response = %s", bytes.contentToString())
        originalFrameBytes?.let {
            Logger.debug("requestsize = %s", it.size)
        }
        // If parseFrame fails, the response is rejected. If it succeeds,
        // only the decrypted payload is passed on.
        return if (!parseFrame(bytes)) {
            Logger.warn("This frame is not a SecureFrame.")
            false
        } else {
            // receivedResponse is read only after parseFrame returns true; if it is still null,
            // the reply counts as unparsed.
            receivedResponse?.let {
                Logger.debug(
                    "Clear resp l= %d",
                    it.size
                )
                originalFrame.tryParseResponse(it)
            } ?: false
        }
    }

    private external fun prepareFrame(frame: ByteArray?): ByteArray

    override external fun parseFrame(frame: ByteArray): Boolean

    companion object {
        private val HEX_ARRAY = "0123456789ABCDEF".toCharArray()

        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val hexChars = CharArray(bytes.size * 2)
            bytes.forEachIndexed { index, byte ->
                val positive: Int = byte.toInt() and 0xFF
                // Each byte gives two characters, high nibble first: 0x3A is 58, which gives
                // indexes 3 and 10 and so "3A", and 0xFF gives "FF". An empty input gives an empty
                // string.
                hexChars[index * 2] = HEX_ARRAY[positive ushr 4]
                hexChars[index * 2 + 1] = HEX_ARRAY[positive and 0x0F]
            }
            return String(hexChars)
        }
    }
}
