/*
 * Opens the secure preamble by passing maxVersion and randomData to native prepareFrame on each
 * getBytes call. The reply is typed as SecurePreambleResponseFrame.
 */
package com.dordatix.obveza.frames.secure.auth.preamble

import com.dordatix.obveza.CallbackObvezaRequest
import com.dordatix.obveza.ObvezaRequest

internal class SecurePreambleRequestFrame(
    val maxVersion: Int,
    val randomData: ByteArray,
    listener: ObvezaRequest.ResponseListener<SecurePreambleResponseFrame>
) : CallbackObvezaRequest<SecurePreambleResponseFrame>(SecurePreambleResponseFrame::class.java, listener) {

    override fun getBytes(): ByteArray =
        prepareFrame(maxVersion, randomData)


    private external fun prepareFrame(maxVersion: Int, randomData: ByteArray): ByteArray
}
