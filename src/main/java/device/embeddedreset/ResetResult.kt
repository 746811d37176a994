package device.embeddedreset

/**
 * How the embedded reset ended when it did not succeed (the kit's DeviceEmbeddedReset.Error): the
 * station did not answer in time, or it answered with a non-zero code / the page went away.
 * EmbeddedResetTask.finishWithError records reset error 2 for both.
 */
enum class ResetResult {
  TIMEOUT,
  ERROR
}
