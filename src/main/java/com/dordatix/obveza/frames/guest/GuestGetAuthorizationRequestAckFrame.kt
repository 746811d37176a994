/*
 * Holds the reply to a request for guest authorization. Version, nonce, ciphered payload and
 * signature stay null until fillResponse sets all four together, after it passes type and size to
 * the base class.
 */
package com.dordatix.obveza.frames.guest

import com.dordatix.obveza.SimpleFrameResponse

class GuestGetAuthorizationRequestAckFrame : SimpleFrameResponse() {

    var version: Short? = null
        private set
    var nonce: ByteArray? = null
        private set
    var cipheredPayload: ByteArray? = null
        private set
    var signature: ByteArray? = null
        private set

    override external fun parseFrame(data: ByteArray): Boolean

    fun fillResponse(responseType: Short, size: Short, version: Short, nonce: ByteArray, cipheredPayload: ByteArray, signature: ByteArray) {
        super.fillResponse(responseType, size)

        this.version = version
        this.nonce = nonce
        this.cipheredPayload = cipheredPayload
        this.signature = signature
    }
}
