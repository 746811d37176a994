package app.confirmation

/**
 * Outcome of the device's key confirmation in the Spake2+ pairing: the device's response code 0
 * is OK, any other code is ERROR.
 */
enum class ConfirmationResult {
    OK,
    ERROR,
}
