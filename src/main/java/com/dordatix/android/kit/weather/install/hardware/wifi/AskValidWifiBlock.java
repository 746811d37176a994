/*
 * Drives a Wi-Fi check screen as a block: inflateView builds an AskValidWifiView and keeps it in
 * askView, and the three show methods then switch that view between a connected state, an
 * incompatible-network state and a disconnected state. Each show method sets the icon, the texts,
 * the title color and the visibility of the button, the warning and the SSID text, so the latest
 * call decides what is shown. The listener given to setConfirmListener is the one isReady later
 * calls back into.
 */
package com.dordatix.android.kit.weather.install.hardware.wifi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.blocks.BaseBlockView;
import app.wifi.setup.WifiSetupListener;
import app.wifi.setup.WifiSetupPresenter;
import app.wifi.setup.WifiSetupView;

import com.dordatix.dordatix.R;

public abstract class AskValidWifiBlock extends BaseBlockView implements WifiSetupView {
    /**
     * Null until inflateView runs; every show method dereferences it, so they can only be called
     * after inflation.
     */
    public AskValidWifiView askView;
    public WifiSetupListener listener;

    @Override
    public final void setConfirmListener(WifiSetupListener presenter) {
        listener = presenter;
    }

    /**
     * Casts the stored listener to WifiSetupPresenter.ConfirmListener, so another listener type
     * throws ClassCastException and an unset one throws NullPointerException; after asking the
     * outer presenter to go back it always returns true.
     */
    @Override
    public final boolean isReady() {
        // the confirm listener is an inner class of the presenter that handles going back
        ((WifiSetupPresenter.ConfirmListener) listener).outer.goBack();
        return true;
    }

    @Override
    public final void showConnected(String networkSSID) {
        AskValidWifiView view = askView;
        view.icon.setVisibility(View.GONE);
        view.currentText.setText(networkSSID);
        view.titleText.setText(R.string.KW__SHARE_WIFI_TITLE);
        view.subtitleText.setText(R.string.KW__SHARE_WIFI_INSTRUCTION);
        view.connectButton.setVisibility(View.VISIBLE);
        view.titleText.setTextColor(view.textColor);
        view.warningText.setVisibility(View.VISIBLE);
        view.currentText.setVisibility(View.VISIBLE);
        // The check drawable goes at the end side of the SSID text; showConnecting puts the error
        // drawable in the same slot, and showDisconnected leaves the slot as it is because it
        // hides the text.
        view.currentText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, view.validIcon, null);
    }

    @Override
    public final void showDisconnected() {
        AskValidWifiView view = askView;
        view.icon.setVisibility(View.VISIBLE);
        // The SSID text is emptied as well as hidden, so a later state that shows it again sets
        // its own value.
        view.currentText.setText("");
        view.titleText.setText(R.string.KW__DISCONNECTED);
        view.subtitleText.setText(R.string.KW__CONNECTION_INSTRUCTION);
        view.connectButton.setVisibility(View.GONE);
        view.titleText.setTextColor(view.errorColor);
        view.warningText.setVisibility(View.VISIBLE);
        view.currentText.setVisibility(View.GONE);
    }

    @Override
    public final String getTitle() {
        Context context = getActivity();
        // Without an attached activity the title is null.
        if (context != null) {
            return context.getString(R.string.LWI__WIFI);
        } else {
            return null;
        }
    }

    @Override
    public final View inflateView(LayoutInflater layoutInflater, ViewGroup container) {
        // The view is built from the container's context with no attributes, and its listener gets
        // this block so view events have a way back to it.
        askView = new AskValidWifiView(container.getContext(), null);
        AskValidWifiListener askViewListener = new AskValidWifiListener(this);
        askView.setListener(askViewListener);
        return askView;
    }

    @Override
    public final void showConnecting(String networkSSID) {
        AskValidWifiView view = askView;
        view.icon.setVisibility(View.VISIBLE);
        view.currentText.setText(networkSSID);
        view.titleText.setText(R.string.KW__SHARE_WIFI_TITLE);
        view.subtitleText.setText(R.string.KIT__INCOMPATIBLE_WI_FI);
        view.connectButton.setVisibility(View.GONE);
        view.titleText.setTextColor(view.errorColor);
        view.warningText.setVisibility(View.GONE);
        view.currentText.setVisibility(View.VISIBLE);
        view.currentText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, view.errorIcon, null);
    }
}
