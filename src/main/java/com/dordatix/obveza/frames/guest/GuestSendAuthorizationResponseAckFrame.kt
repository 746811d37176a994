/*
 * Holds the reply to a guest authorization response. responseCode is null until fillResponse
 * stores it, and its setter is public, so other code can change it too.
 */
package com.dordatix.obveza.frames.guest

import com.dordatix.obveza.SimpleFrameResponse

class GuestSendAuthorizationResponseAckFrame internal constructor() : SimpleFrameResponse() {

    var responseCode: Int? = null

    fun fillResponse(responseType: Short, size: Short, responseCode: Int) {
        super.fillResponse(responseType, size)

        this.responseCode = responseCode
    }

    override external fun parseFrame(data: ByteArray): Boolean

}
