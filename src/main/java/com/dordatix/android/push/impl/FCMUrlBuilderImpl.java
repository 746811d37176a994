/*
 * Derives the register and unregister endpoint URLs by appending one path segment to a base URL
 * parsed once; for example, a base path /api gives /api/addpushcontext and /api/droppushcontext.
 */
package com.dordatix.android.push.impl;

import android.net.Uri;

import com.dordatix.android.push.FCMUrlBuilder;

public class FCMUrlBuilderImpl implements FCMUrlBuilder {

    private Uri baseUri;

    public FCMUrlBuilderImpl(String baseUrl) {
        this.baseUri = Uri.parse(baseUrl);
    }

    @Override
    public final String registerUrl() {
        return this.baseUri.buildUpon()
                .appendPath("addpushcontext")
                .build()
                .toString();
    }

    @Override
    public final String unregisterUrl() {
        return this.baseUri.buildUpon()
                .appendPath("droppushcontext")
                .build()
                .toString();
    }
}
