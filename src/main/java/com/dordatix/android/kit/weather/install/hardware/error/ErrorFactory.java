/*
 * Builds one-block workflows that show a DefaultErrorScreen for each kind of install failure,
 * taking the message from the app's string resources. Each Wi-Fi and network step has a method
 * that maps its result case to a message. That method throws IllegalStateException for the case
 * meaning success and otherwise falls back to the unknown-error text, formatted with the case and
 * parsed as HTML. The checkNetworkError overloads let a caller pass any of these step results
 * through one method name.
 */
package com.dordatix.android.kit.weather.install.hardware.error;

import android.content.Context;
import android.text.Html;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.obveza.android.block.ObvezaCheckNetwork;
import com.dordatix.installer.obveza.android.block.connect.ObvezaStartDhcp;
import com.dordatix.installer.obveza.android.block.connect.ObvezaWifiJoin;
import com.dordatix.installer.obveza.android.block.search.ObvezaScanWifi;
import com.dordatix.installer.obveza.android.block.search.ObvezaWifiProbe;
import com.dordatix.workflow.Workflow;

public class ErrorFactory {

    /**
     * Every string lookup uses this context, and each message is resolved when its workflow is
     * built, not when the screen shows.
     */
    public final Context context;

    public ErrorFactory(Context context) {
        this.context = context;
    }

    public final Workflow bluetoothFailed() {
        // Two line separators leave a blank line between the failure text and the restart advice.
        String msg = context.getString(R.string.KW__BT_FAILED_STC) + System.getProperty("line.separator") + System.getProperty("line.separator") + context.getString(R.string.KW__AIDE_RESTART);

        return new Workflow().addBlock(new DefaultErrorScreen(msg));
    }

    public final Workflow deviceDisconnected() {
        String msg = context.getString(R.string.KW__DEVICE_DISCONNECTED);

        return new Workflow().addBlock(new DefaultErrorScreen(msg));
    }

    public final Workflow scanWifiError(ObvezaScanWifi.Case errorCase) {
        switch (errorCase) {
            case SCAN_SUCCESSFUL:
                // A success case passed here throws instead of building a screen.
                throw new IllegalStateException("this is not error. wrong use of class!");
            default: {
                // Any other case is substituted into the unknown-error format string, then parsed
                // with Html.fromHtml so that markup in the resource shows as styled text.
                return new Workflow().addBlock(new DefaultErrorScreen(Html.fromHtml(context.getString(R.string.KW__UNKNOWN_ERROR, errorCase))));
            }
        }
    }

    public final Workflow comError(String errorMsg) {
        // The body always shows the generic communication-error text, and errorMsg goes only to
        // setTitle.
        return new Workflow().addBlock(
                new DefaultErrorScreen(
                        context.getString(R.string.KW__COM_ERROR_OCCURRED_TRY_AGAIN_MESSAGE))
                        .setTitle(errorMsg));
    }

    /**
     * A step found a flow parameter missing (MissingParameterException): the generic error text, back
     * goes to backLabel, as comError's screen does.
     */
    public final Workflow missingParameterError(String backLabel) {
        return new Workflow().addBlock(
                new DefaultErrorScreen(context.getString(R.string.KW__ERROR_OCCURRED))
                        .setTitle(backLabel));
    }

    public final Workflow joinError(ObvezaWifiJoin.Case errorCase) {
        switch (errorCase) {
            case OK:
                throw new IllegalStateException("this is not error. wrong use of class!");
            // A wrong password and a missing key share one message, and a rejection and a timeout
            // share another.
            case ERR_BAD_PWD:
            case ERR_PSK_NEEDED: {
                return new Workflow().addBlock(new DefaultErrorScreen(context.getString(R.string.KW__WIFI_JOIN_ERR_BAD_PWD)));
            }
            case ERR_REJECTED:
            case ERR_TIMEOUT: {
                return new Workflow().addBlock(new DefaultErrorScreen(context.getString(R.string.KW__WIFI_JOIN_ERR_TIMEOUT)));
            }
            case ERR_BAD_CRYPTO: {
                return new Workflow().addBlock(new DefaultErrorScreen(context.getString(R.string.KW__IDEVICE_CURRENT_WIFI_NOT_SUPPORTED)));
            }
            // Internal errors show the same text as low radio signal.
            case ERR_INTERNAL_ERR:
            case ERR_LOWRADIO: {
                return new Workflow().addBlock(new DefaultErrorScreen(context.getString(R.string.KW__WIFI_JOIN_ERR_LOWRADIO)));
            }
            default: {
                return new Workflow().addBlock(new DefaultErrorScreen(Html.fromHtml(context.getString(R.string.KW__UNKNOWN_ERROR, errorCase))));
            }
        }
    }

    public final Workflow dhcpError(ObvezaStartDhcp.Case errorCase) {
        switch (errorCase) {
            case SUCCESS:
                throw new IllegalStateException("this is not error. wrong use of class!");
            default: {
                return new Workflow().addBlock(new DefaultErrorScreen(Html.fromHtml(context.getString(R.string.KW__UNKNOWN_ERROR, errorCase))));
            }
        }
    }

    public final Workflow checkNetworkError(ObvezaCheckNetwork.Case errorCase) {
        switch (errorCase) {
            case OK:
                throw new IllegalStateException("this is not error. wrong use of class!");
            // All three named failures share the DNS configuration failure message.
            case FAIL:
            case REQUIRE_STATIC_CONFIGURATION:
            case REQUIRE_SET_HTTP_FLAG: {
                return new Workflow().addBlock(new DefaultErrorScreen(context.getString(R.string.KW__COM_INSTALLER_NETWORK_CONFIGURATION_DNS_FAILED)));
            }
            default: {
                return new Workflow().addBlock(new DefaultErrorScreen(Html.fromHtml(context.getString(R.string.KW__UNKNOWN_ERROR, errorCase))));
            }
        }
    }

    // WifiWorkflowFactory asks every Wi-Fi step's failure through checkNetworkError: one overload per step's cases.
    public final Workflow checkNetworkError(ObvezaWifiJoin.Case errorCase) { return joinError(errorCase); }

    /**
     * Each overload only forwards to its step-specific method, so the result, including the throw
     * on a success case, is identical.
     */
    public final Workflow checkNetworkError(ObvezaStartDhcp.Case errorCase) { return dhcpError(errorCase); }

    public final Workflow checkNetworkError(ObvezaScanWifi.Case errorCase) { return scanWifiError(errorCase); }

    public final Workflow checkNetworkError(ObvezaWifiProbe.Case errorCase) { return wifiProbeError(errorCase); }

    public final Workflow wifiProbeError(ObvezaWifiProbe.Case errorCase) {
        switch (errorCase) {
            case FOUND:
                throw new IllegalStateException("this is not error. wrong use of class!");
            // NOT_FOUND gets its own probe-failure text, and any other case apart from FOUND falls
            // to the generic message.
            case NOT_FOUND: {
                return new Workflow().addBlock(new DefaultErrorScreen(context.getString(R.string.KW__WIFI_PROBE_FAIL)));
            }
            default: {
                return new Workflow().addBlock(new DefaultErrorScreen(Html.fromHtml(context.getString(R.string.KW__UNKNOWN_ERROR, errorCase))));
            }
        }
    }
}
