/*
 * Builds the add-user URL by appending an "adduser" path segment to a base URL parsed once at
 * construction.
 */
package com.dordatix.base.request.mgt.impl;

import android.net.Uri;

import com.dordatix.base.request.mgt.MgtUrlBuilder;

public class MgtUrlBuilderImpl implements MgtUrlBuilder {
    private Uri uri;

    public MgtUrlBuilderImpl(String baseUrl) {
        this.uri = Uri.parse(baseUrl);
    }

    @Override
    public String buildUrl() {
        // buildUpon starts a new builder from the parsed base, so segments do not pile up across
        // calls. Example: base "/api" gives "/api/adduser".
        Uri.Builder builder = this.uri.buildUpon();

        builder.appendPath("adduser");

        return builder.toString();
    }
}
