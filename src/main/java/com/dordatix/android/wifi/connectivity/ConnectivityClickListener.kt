/*
 * Handles clicks on a connectivity view. For clickType 0 it opens the system Wi-Fi settings
 * through the status view's dialog controller, and it falls back to an error message when no
 * activity can handle that intent.
 */
package com.dordatix.android.wifi.connectivity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.dordatix.homemanagement.kit.ui.management.home.remove.RemoveSyleMexView
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R

internal class ConnectivityClickListener(
    private val clickTarget: ViewGroup,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // clickType 0 expects an InternetConnectivityStatusView whose listener is a
        // StatusViewListener. Any other value expects a RemoveSyleMexView, and a mismatch
        // throws ClassCastException.
        when (clickType) {
            0 -> {
                val statusView = clickTarget as InternetConnectivityStatusView
                // Without a listener the click does nothing.
                statusView.listener?.let { listener ->
                    val errorDisplay = (listener as ConnectivityDialogFragment.StatusViewListener).dialog.controller
                    // The activity is started from the controller's context, not from the clicked
                    // view.
                    val ctx = errorDisplay.context
                    try {
                        val intent = Intent(android.provider.Settings.ACTION_WIFI_SETTINGS)
                        ctx.startActivity(intent)
                    }catch (e: ActivityNotFoundException){
                        // The error listener is cast as nullable, so when it is null only the log
                        // entry is written.
                        Logger.log("Missing activity for ${android.provider.Settings.ACTION_WIFI_SETTINGS}")
                        (errorDisplay.errorListener as ConnectivityDialogFragment.ErrorDisplay?)?.showError(ctx.getString(R.string.LWI__MISSING_NATIVE_WIFI_SETTINGS))
                    }
                }
            }
            else -> {
                val statusView = clickTarget as RemoveSyleMexView
                val removeAccessStyle = RemoveSyleMexView.DEFAULT_STYLE
            }
        }
    }
}
