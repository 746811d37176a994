/*
 * Holds the three strings that describe one autologin: the page to open, a logger base and a
 * client id. Subclasses decide how the logger URL is derived from them. The target is parsed into
 * a Uri again on each call, and the interactor opens it as the fallback when autologin fails.
 */
package com.dordatix.android.marketingmessaging.autologin;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Represents the input used to enhance a single web page with autologin.
 */
public abstract class AutoLoginRequest {

    @NonNull
    protected final String targetUrl;

    @NonNull
    protected final String loggerBaseUrl;

    @NonNull
    protected final String loggerClientId;

    public AutoLoginRequest(@NonNull final String targetUrl,
                            @NonNull final String loggerBaseUrl,
                            @NonNull final String loggerClientId) {
        this.targetUrl = targetUrl;
        this.loggerBaseUrl = loggerBaseUrl;
        this.loggerClientId = loggerClientId;
    }

    @NonNull
    public Uri getTargetUrl() {
        return Uri.parse(targetUrl);
    }

    @NonNull
    public abstract Uri getLoggerUrl();

    @NonNull
    public String getLoggerClientId() {
        return loggerClientId;
    }
}
