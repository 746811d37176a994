/*
 * Builds a new Gson on each call, with java.sql.Timestamp handled by MyDateTypeAdapter and every
 * other type handled by Gson's defaults.
 */
package com.dordatix.android.marketingmessaging;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.sql.Timestamp;

final class GsonUtils {

  static Gson gson() {
    return new GsonBuilder()
        .registerTypeAdapter(Timestamp.class, new MyDateTypeAdapter())
        .create();
  }
}
