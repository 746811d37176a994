/*
 * Wraps the client's SPAKE2+ setup key in a request whose bytes come from a native encoder, and
 * expects a Spake2PlusSetupResponseFrame for the given listener.
 */
package com.dordatix.obveza.frames.secure.auth.spake2plus.setup

import com.dordatix.obveza.CallbackObvezaRequest
import com.dordatix.obveza.ObvezaRequest

class Spake2PlusSetupRequestFrame(
    val clientKey: ByteArray,
    listener: ObvezaRequest.ResponseListener<Spake2PlusSetupResponseFrame>
) : CallbackObvezaRequest<Spake2PlusSetupResponseFrame>(
    Spake2PlusSetupResponseFrame::class.java,
    listener
) {

    /**
     * Encoding uses the clientKey contents as they are at the moment of each call.
     */
    override fun getBytes(): ByteArray = prepareFrame(clientKey)

    private external fun prepareFrame(clientKey: ByteArray): ByteArray
}
