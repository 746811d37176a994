/*
 * Builds a guest authenticate request whose bytes come entirely from native code, and declares
 * GuestAuthenticateAckFrame as the response type for its listener.
 */
package com.dordatix.obveza.frames.guest

import com.dordatix.obveza.CallbackObvezaRequest
import com.dordatix.obveza.ObvezaRequest

internal class GuestAuthenticateFrame(
    listener: ObvezaRequest.ResponseListener<GuestAuthenticateAckFrame>
) : CallbackObvezaRequest<GuestAuthenticateAckFrame>(GuestAuthenticateAckFrame::class.java, listener) {

    override fun getBytes(): ByteArray =
        prepareFrame()

    private external fun prepareFrame(): ByteArray
}
