/*
 * Holds the device's reply to SPAKE2+ setup: fillResponse stores the header fields through the
 * base class and pairs the device key with its confirmation message.
 */
package com.dordatix.obveza.frames.secure.auth.spake2plus.setup

import com.dordatix.obveza.SimpleFrameResponse
import app.pairing.DeviceKeyConfirmation

class Spake2PlusSetupResponseFrame : SimpleFrameResponse() {

    /**
     * This stays null until fillResponse has been called.
     */
    var setupResponse: DeviceKeyConfirmation? = null

    fun fillResponse(
        responseType: Short,
        size: Short,
        deviceKey: ByteArray,
        deviceKeyConfirmationMessage: ByteArray
    ) {
        super.fillResponse(responseType, size)
        setupResponse = DeviceKeyConfirmation(deviceKey, deviceKeyConfirmationMessage)
    }

    override external fun parseFrame(frame: ByteArray): Boolean
}
