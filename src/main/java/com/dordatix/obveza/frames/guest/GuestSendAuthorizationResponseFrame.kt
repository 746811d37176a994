/*
 * Sends the guest's authorization response, built from a ciphered payload, the authorization nonce
 * and the invitation signature. All three go to native prepareFrame each time getBytes runs, and
 * the reply is typed as GuestSendAuthorizationResponseAckFrame.
 */
package com.dordatix.obveza.frames.guest

import com.dordatix.obveza.CallbackObvezaRequest
import com.dordatix.obveza.ObvezaRequest

internal class GuestSendAuthorizationResponseFrame(
    private val cipheredPayload: ByteArray,
    private val authorizationNonce: ByteArray,
    private val invitationSignature: ByteArray,
    listener: ObvezaRequest.ResponseListener<GuestSendAuthorizationResponseAckFrame>
) : CallbackObvezaRequest<GuestSendAuthorizationResponseAckFrame>(GuestSendAuthorizationResponseAckFrame::class.java, listener) {

    override fun getBytes(): ByteArray =
        prepareFrame(cipheredPayload, authorizationNonce, invitationSignature)

    private external fun prepareFrame(cipheredPayload: ByteArray, authorizationNonce: ByteArray, invitationSignature: ByteArray): ByteArray
}
