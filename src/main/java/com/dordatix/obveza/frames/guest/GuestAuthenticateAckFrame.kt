/*
 * Holds the reply to a guest authenticate request, keeping the whole data array passed to
 * fillResponse as the session public key.
 */
package com.dordatix.obveza.frames.guest

import com.dordatix.obveza.SimpleFrameResponse

class GuestAuthenticateAckFrame internal constructor() : SimpleFrameResponse() {

    var sessionPublicKey: ByteArray? = null
        private set

    fun fillResponse(responseType: Short, size: Short, data: ByteArray) {
        super.fillResponse(responseType, size)
        sessionPublicKey = data
    }

    override external fun parseFrame(data: ByteArray): Boolean

}
