/*
 * Shows WAC discovery and setup failures. Each WacView callback fills the ShowWacErrorView with
 * its own title and description and adds the formatted error code. Only openScreen shows an action
 * link; the other callbacks hide it. inflateView must run first, because it sets the context, the
 * error-code format and the view that every callback and getTitle use. registerCallback only
 * stores a PresenterHolder, and isReady always reports false.
 */
package com.dordatix.android.kit.weather.install.hardware.error.wac;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.dordatix.R;

import app.blocks.BaseBlockView;
import discovery.WacError;
import app.listeners.MapCallbacks;
import app.wifi.PresenterHolder;
import app.wifi.WacView;
import app.wifi.WifiRecoverClickListener;

public final class WacErrorFragment extends BaseBlockView implements WacView {

    @Nullable
    public ShowWacErrorView mView;
    @Nullable
    public PresenterHolder mCallback;
    public Context mContext;
    @NonNull
    public final MapCallbacks mClickListener = new MapCallbacks(this);
    /**
     * Loaded once in inflateView from KW__ERROR_CODE_FORMAT; formatErrorCode fills it with code,
     * reason and state in that order.
     */
    public String mErrorCodeFormat;

    @Override
    public final void prepareStep(WacError error) {
        mView.setTitle(mContext.getString(R.string.KW__FAIL_TO_FOUND_PRODUCT_TITLE));
        mView.setDescription(mContext.getString(R.string.KW__FAIL_TO_FOUND_PRODUCT_DESCRIPTION) + formatErrorCode(error));
        // Null link text hides the link and clears its click listener.
        mView.setLink(null);
    }

    @Override
    public final void openScreen(WacError error, WifiRecoverClickListener listener) {
        mView.setTitle(mContext.getString(R.string.KW__FAIL_TO_FOUND_PRODUCT_TITLE));
        mView.setDescription(mContext.getString(R.string.LIA__WIFI_RECOVER_PLEASE_ENABLE_WIFI_TEXT) + formatErrorCode(error));
        // This is the only case that shows the link, labelled with the enable-Wi-Fi action and
        // wired to the caller's listener.
        mView.setLinkAction(mContext.getString(R.string.LIA__WIFI_RECOVER_PLEASE_ENABLE_WIFI_ACTION_TEXT), listener);
    }

    @Override
    public final void applyStep(WacError error) {
        mView.setTitle(mContext.getString(R.string.KW__FAIL_TO_CONNECT_DOMESTIC_NETWORK));
        mView.setDescription(mContext.getString(R.string.KW__PLEASE_RETRY) + formatErrorCode(error));
        mView.setLink(null);
    }

    @Override
    public final void finishStep(WacError error) {
        mView.setTitle(mContext.getString(R.string.KW__FAIL_TO_FOUND_PRODUCT_ON_NETWORK_TITLE));
        mView.setDescription(mContext.getString(R.string.KW__FAIL_TO_FOUND_PRODUT_ON_NETWORK_DESCRIPTION) + formatErrorCode(error));
        mView.setLink(null);
    }

    @Override
    public final void showError(WacError error) {
        mView.setTitle(mContext.getString(R.string.KW__FAIL_TO_CONNECT_PRODUCT_AP));
        mView.setDescription(mContext.getString(R.string.KW__PLEASE_RETRY) + formatErrorCode(error));
        mView.setLink(null);
    }

    @Override
    public final void commitStep(WacError error) {
        mView.setTitle(mContext.getString(R.string.KW__CANT_TARGET_PRODUCT_ACCESS_POINT_TITLE));
        mView.setDescription(mContext.getString(R.string.KW__CANT_TARGET_PRODUCT_ACCESS_POINT_DESCRIPTION) + formatErrorCode(error));
        mView.setLink(null);
    }

    @Override
    public final void retryStep(WacError error) {
        mView.setTitle(mContext.getString(R.string.KW__FAIL_TO_CONFIGURE_PRODUCT));
        // A blank line and a gateway connection hint go between the retry text and the error code.
        mView.setDescription(mContext.getString(R.string.KW__PLEASE_RETRY) + "\n\n" + mContext.getString(R.string.KIT__INSTALL_GTW_CONNECTION_PROBLEM) + formatErrorCode(error));
        mView.setLink(null);
    }

    @Nullable
    @Override
    public final String getTitle() {
        // It needs mContext, so it yields a title only after inflateView has run.
        return mContext.getString(R.string.KW__ERROR_OCCURRED);
    }

    @Override
    public final void registerCallback(PresenterHolder callback) {
        this.mCallback = callback;
    }

    @Override
    public final boolean isReady() {
        // Unlike the PC installer blocks, this block never reports ready and never steps back.
        return false;
    }

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup viewGroup) {
        mContext = viewGroup.getContext();
        mErrorCodeFormat = mContext.getString(R.string.KW__ERROR_CODE_FORMAT);
        // Built on the container's context, the same one stored in mContext.
        mView = new ShowWacErrorView(viewGroup.getContext(), null);
        mView.setListener(mClickListener);

        return mView;
    }

    public final String formatErrorCode(WacError error) {
        // Starts with a newline so the code sits on its own line under the description. For
        // example, with a format "Code %s, %s, %s", code 5, reason R and state S give "\nCode 5,
        // R, S". The default locale applies.
        return "\n" + String.format(mErrorCodeFormat, error.code, error.reason, error.state);
    }
}
