/*
 * Immutable settings for one auto-login: the target Uri as a string, the request URL format read
 * from a string resource, and a fixed client id literal.
 */
package com.dordatix.android.marketingmessaging.autologin;

import android.content.Context;
import android.net.Uri;

import com.dordatix.dordatix.R;

public final class AutoLoginConfig {
    public final String uri;
    public final String urlFormat;
    public final String clientId;

    public AutoLoginConfig(Context context, Uri uri) {
        this.uri = uri.toString();
        this.urlFormat = context.getString(R.string.mm_dordatix_logger_url);
        this.clientId = "YOUR_CLIENT_ID";
    }
}
