/*
 * Builds management endpoint URLs by appending path segments to a base URL parsed once.
 */
package com.dordatix.mgt.impl;

import android.net.Uri;

import com.dordatix.mgt.MgtUrlBuilder;

public class MgtUrlBuilderImpl implements MgtUrlBuilder {

  private Uri uri;

  public MgtUrlBuilderImpl(final String baseUrl) {
    uri = Uri.parse(baseUrl);
  }

  @Override public final String buildAddUserUrl() {
    return uri.buildUpon().appendPath("adduser").toString();
  }
}
