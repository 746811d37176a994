/*
 * Action button kinds, which Gson reads from the JSON strings share_text and go_to_url.
 */
package com.dordatix.android.marketingmessaging;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused") public enum ActionButtonType {
  @SerializedName("share_text") SHARE_TEXT,
  @SerializedName("go_to_url")
  GO_TO_URL,
}
