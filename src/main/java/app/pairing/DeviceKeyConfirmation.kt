/*
 * Holds a device key and its confirmation message as byte arrays, with equality, hashing and text
 * built from the array contents rather than from array identity.
 */
package app.pairing

class DeviceKeyConfirmation(
    val deviceKey: ByteArray,
    val deviceKeyConfirmationMessage: ByteArray
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a subclass instance never compares equal to this
        // one.
        if (javaClass != other?.javaClass) return false

        other as DeviceKeyConfirmation

        if (!deviceKey.contentEquals(other.deviceKey)) return false
        if (!deviceKeyConfirmationMessage.contentEquals(other.deviceKeyConfirmationMessage)) return false

        return true
    }

    override fun hashCode(): Int {
        // Both content hashes are combined so that objects equal by content also hash equally, as
        // equals requires.
        var result = deviceKey.contentHashCode()
        result = 31 * result + deviceKeyConfirmationMessage.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "Spake2PlusSetupResponse(deviceKey=${deviceKey.contentToString()}" +
                ", deviceKeyConfirmationMessage=${deviceKeyConfirmationMessage.contentToString()})"
    }

}
