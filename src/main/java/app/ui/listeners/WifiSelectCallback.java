/*
 * Holds the network selection block together with the manual-entry dialog it belongs to. It stores
 * both and defines no behavior of its own.
 */
package app.ui.listeners;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

public final class WifiSelectCallback implements ManualWifiView.OnSelectCallback {
    public final WifiSelectBlock block;
    /**
     * Stored as the wider Dialog type, although the constructor takes an AlertDialog.
     */
    public final Dialog dialog;

    public WifiSelectCallback(WifiSelectBlock wifiSelectBlock, AlertDialog alertDialog) {
        this.block = wifiSelectBlock;
        this.dialog = alertDialog;
    }
}
