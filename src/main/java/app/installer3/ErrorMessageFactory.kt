/*
 * Turns failure results from network, Wi-Fi scan, probe and join checks, plus a few fixed
 * conditions, into error screens. Each public method builds a new BlockSequence holding exactly
 * one ErrorMessage, whose text comes from string resources of the held Context. Result values that
 * mean success are refused with an IllegalStateException, so callers must check for success before
 * asking for a screen. Failures without a dedicated text fall back to the unknown-error string,
 * with the result value formatted into it and the whole text parsed as HTML.
 */
package app.installer3

import android.content.Context
import android.text.Html
import app.installer.obveza.NetworkConnectionSwitch.Result as InstallerFailure
import app.wifi2.WifiScanSwitch.Result as WifiConnectFailure
import app.wifi2.WifiProbeSwitch.Result as WifiProbeFailure
import app.workflow.SequenceBlock as BlockSequence
import app.installer3.ErrorActivationStep as ErrorMessage
import com.dordatix.dordatix.R
import obveza.wifijoin.WifiJoinCheckSwitch.Result as WifiJoinFailure
import obveza.wifijoin.WifiJoinSwitch.Result as WifiJoinReason

/**
 * Holds only the Context used to resolve strings. No state is kept between calls, so one instance
 * can build any number of screens.
 */
class ErrorMessageFactory(val context: Context) {

    /**
     * Any result other than SUCCESS becomes the generic unknown-error screen. Passing SUCCESS is a
     * caller error and throws.
     */
    fun unexpectedError(error: WifiJoinFailure) = when (error) {
        WifiJoinFailure.SUCCESS -> error("this is not error. wrong use of class!")
        else -> BlockSequence().also {
            // The result value is substituted into the unknown-error format string (its enum name
            // unless toString is overridden). The text is then parsed with Html.fromHtml, so
            // markup in the resource renders as styling.
            it.add(
                ErrorMessage(
                    Html.fromHtml(
                        context.getString(R.string.KW__UNKNOWN_ERROR, error)
                    )
                )
            )
        }
    }

    /**
     * The back label is set on the message after construction and before it is added. Only this
     * one screen carries the caller's text, for example errorWithBackLabel("Retry").
     */
    fun errorWithBackLabel(backLabel: String): BlockSequence {
        val message = ErrorMessage(
            context.getString(R.string.KW__COM_ERROR_OCCURRED_TRY_AGAIN_MESSAGE)
        )
        message.backLabel = backLabel
        return BlockSequence().also { it.add(message) }
    }

    /**
     * Fixed text with no input. Unlike the unknown-error paths, it is passed as plain text and not
     * parsed as HTML.
     */
    fun deviceDisconnectedError(): BlockSequence {
        return BlockSequence().also {
            it.add(ErrorMessage(context.getString(R.string.KW__DEVICE_DISCONNECTED)))
        }
    }

    fun dnsFailureError(error: InstallerFailure) = when (error) {
        // Calling error() here throws IllegalStateException, so an OK result never produces a
        // screen.
        InstallerFailure.OK -> error("this is not error. wrong use of class!")
        // These three network check results share the DNS-failed text. Any other failure falls
        // back to the unknown-error message.
        InstallerFailure.FAIL,
        InstallerFailure.REQUIRE_STATIC_CONFIGURATION,
        InstallerFailure.REQUIRE_SET_HTTP_FLAG,
        -> BlockSequence().also {
            it.add(ErrorMessage(context.getString(R.string.KW__COM_INSTALLER_NETWORK_CONFIGURATION_DNS_FAILED)))
        }
        else -> BlockSequence().also {
            it.add(
                ErrorMessage(
                    Html.fromHtml(
                        context.getString(R.string.KW__UNKNOWN_ERROR, error)
                    )
                )
            )
        }
    }

    /**
     * NOT_FOUND gets the dedicated probe-failure text and FOUND throws. Any further value of the
     * result type falls to the unknown-error screen.
     */
    fun wifiProbeError(error: WifiProbeFailure) = when (error) {
        WifiProbeFailure.FOUND -> error("this is not error. wrong use of class!")
        WifiProbeFailure.NOT_FOUND -> BlockSequence().also {
            it.add(ErrorMessage(context.getString(R.string.KW__WIFI_PROBE_FAIL)))
        }
        else -> BlockSequence().also {
            it.add(
                ErrorMessage(
                    Html.fromHtml(
                        context.getString(R.string.KW__UNKNOWN_ERROR, error)
                    )
                )
            )
        }
    }

    /**
     * Joins two texts with two line separators, which leaves one blank line between the failure
     * text and the restart hint, as in "A", empty line, "B".
     */
    fun restartError(): BlockSequence {
        return BlockSequence().also {
            it.add(
                ErrorMessage(
                    context.getString(R.string.KW__BT_FAILED_STC) + System.getProperty("line.separator") + System.getProperty(
                        "line.separator"
                    ) + context.getString(R.string.KW__AIDE_RESTART)
                )
            )
        }
    }

    /**
     * SCAN_SUCCESSFUL throws. Every other scan result gives the unknown-error screen with that
     * value in the text.
     */
    fun unknownErrorOf(error: WifiConnectFailure) = when (error) {
        WifiConnectFailure.SCAN_SUCCESSFUL -> error("this is not error. wrong use of class!")
        else -> BlockSequence().also {
            it.add(
                ErrorMessage(
                    Html.fromHtml(
                        context.getString(R.string.KW__UNKNOWN_ERROR, error)
                    )
                )
            )
        }
    }

    /**
     * OK throws. The grouped reasons below get dedicated texts, and any reason not listed falls
     * back to the unknown-error screen.
     */
    fun wifiJoinError(reason: WifiJoinReason) = when (reason) {
        WifiJoinReason.OK -> error("this is not error. wrong use of class!")
        // Related reasons share one message: both credential reasons give bad password, both radio
        // reasons give low radio, and rejected and timed-out joins give timeout.
        WifiJoinReason.ERR_PSK_NEEDED,
        WifiJoinReason.ERR_BAD_PWD,
        -> BlockSequence().also {
            it.add(ErrorMessage(context.getString(R.string.KW__WIFI_JOIN_ERR_BAD_PWD)))
        }

        // A crypto mismatch is reported as the current Wi-Fi not being supported by the device,
        // not as a password or radio problem.
        WifiJoinReason.ERR_BAD_CRYPTO -> {
            BlockSequence().also {
                it.add(
                    ErrorMessage(
                    context.getString(R.string.KW__IDEVICE_CURRENT_WIFI_NOT_SUPPORTED))
                )
            }
        }

        WifiJoinReason.ERR_NO_SSID,
        WifiJoinReason.ERR_LOWRADIO,
        -> BlockSequence().also {
            it.add(ErrorMessage(context.getString(R.string.KW__WIFI_JOIN_ERR_LOWRADIO)))
        }
        WifiJoinReason.ERR_REJECTED,
        WifiJoinReason.ERR_TIMEOUT,
        -> BlockSequence().also {
            it.add(ErrorMessage(context.getString(R.string.KW__WIFI_JOIN_ERR_TIMEOUT)))
        }
        else -> BlockSequence().also {
            it.add(
                ErrorMessage(
                    Html.fromHtml(
                        context.getString(R.string.KW__UNKNOWN_ERROR, reason)
                    )
                )
            )
        }
    }
}
