/*
 * Builds the outgoing bytes of a SPAKE2+ key-confirmation request by passing the client's
 * confirmation message to a native encoder, and registers Spake2PlusConfirmationResponseFrame as
 * the expected response type together with the listener.
 */
package com.dordatix.obveza.frames.secure.auth.spake2plus.confirmation

import com.dordatix.obveza.CallbackObvezaRequest
import com.dordatix.obveza.ObvezaRequest

class Spake2PlusConfirmationRequestFrame(
    val clientKeyConfirmationMessage: ByteArray,
    listener: ObvezaRequest.ResponseListener<Spake2PlusConfirmationResponseFrame>
) : CallbackObvezaRequest<Spake2PlusConfirmationResponseFrame>(
    Spake2PlusConfirmationResponseFrame::class.java,
    listener
) {

    /**
     * The native encoder runs again on every call, and nothing is cached.
     */
    override fun getBytes(): ByteArray = prepareFrame(clientKeyConfirmationMessage)

    private external fun prepareFrame(clientKeyConfirmationMessage: ByteArray): ByteArray
}
