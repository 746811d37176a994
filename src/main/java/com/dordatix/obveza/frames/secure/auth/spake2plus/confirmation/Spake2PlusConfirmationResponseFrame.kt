/*
 * Holds the outcome of a SPAKE2+ confirmation response: parsing is native, and fillResponse stores
 * the header fields through the base class and turns the numeric code into a ConfirmationResult.
 */
package com.dordatix.obveza.frames.secure.auth.spake2plus.confirmation

import com.dordatix.obveza.SimpleFrameResponse
import app.confirmation.ConfirmationResult

class Spake2PlusConfirmationResponseFrame: SimpleFrameResponse() {

    /**
     * This stays null until fillResponse has been called.
     */
    var spake2PlusConfirmation: ConfirmationResult? = null

    private fun Int.toSpake2PlusConfirmation(): ConfirmationResult {
        // Only code 0 maps to OK, and any other value, such as 1 or -1, becomes ERROR.
        return if(this == 0) ConfirmationResult.OK else ConfirmationResult.ERROR
    }

    fun fillResponse(responseType: Short, size: Short, responseCode: Int) {
        super.fillResponse(responseType, size)
        spake2PlusConfirmation = responseCode.toSpake2PlusConfirmation()
    }

    override external fun parseFrame(frame: ByteArray): Boolean
}
