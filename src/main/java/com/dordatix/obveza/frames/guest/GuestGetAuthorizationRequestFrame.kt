/*
 * Asks for guest authorization using a pairing id and the invitation's id, signature and secret.
 * All four arrays go to native prepareFrame on every getBytes call, so the bytes are rebuilt each
 * time. The reply is typed as GuestGetAuthorizationRequestAckFrame.
 */
package com.dordatix.obveza.frames.guest

import com.dordatix.obveza.CallbackObvezaRequest
import com.dordatix.obveza.ObvezaRequest

internal class GuestGetAuthorizationRequestFrame(
    private val pairingId: ByteArray,
    private val invitationId: ByteArray,
    private val invitationSignature: ByteArray,
    private val invitationSecret: ByteArray,
    listener: ObvezaRequest.ResponseListener<GuestGetAuthorizationRequestAckFrame>
) : CallbackObvezaRequest<GuestGetAuthorizationRequestAckFrame>(GuestGetAuthorizationRequestAckFrame::class.java, listener) {

    override fun getBytes(): ByteArray =
        prepareFrame(pairingId, invitationId, invitationSignature, invitationSecret)

    private external fun prepareFrame(pairingId: ByteArray, invitationId: ByteArray, invitationSignature: ByteArray, invitationSecret: ByteArray): ByteArray
}
