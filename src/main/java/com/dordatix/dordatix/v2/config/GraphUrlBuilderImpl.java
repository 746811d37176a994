/*
 * Builds graph endpoint URLs by adding one path segment to a base URI that is parsed once, in the
 * constructor. withBase returns a new builder and leaves this one's base unchanged.
 */
package com.dordatix.dordatix.v2.config;

import android.net.Uri;

import com.dordatix.base.graph.api.GraphUrlBuilder;

public class GraphUrlBuilderImpl implements GraphUrlBuilder {

    private Uri uri;

    public GraphUrlBuilderImpl(String base) {

        uri = Uri.parse(base);
    }

    @Override
    public GraphUrlBuilder withBase(String base) {

        return new GraphUrlBuilderImpl(base);
    }

    @Override
    public String getMeasuresUrl() {
        // Uri is immutable and buildUpon starts from a copy of it, so every call begins from the
        // same base and segments never pile up.
        return uri.buildUpon().appendPath("getmeasure").build().toString();
    }

    @Override
    public String getRoomMeasuresUrl() {
        return uri.buildUpon().appendPath("getroommeasure").build().toString();
    }
}
