/*
 * Builds an auto-login request whose logger URL embeds the target URL. The target is UTF-8
 * encoded, then Base64 encoded in URL-safe form without line breaks, and then substituted into the
 * base URL pattern with String.format.
 */
package com.dordatix.dordatix.v2.autologin;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.dordatix.android.kit.weather.R;
import com.dordatix.android.marketingmessaging.autologin.AutoLoginRequest;

import java.nio.charset.Charset;

public class DordatixAutoLoginRequest extends AutoLoginRequest {

    public DordatixAutoLoginRequest(Context context, Uri url) {
        super(
                url.toString(),
                context.getString(R.string.z_s_homepage),
                "ntma_client_my");
    }

    @Override
    public Uri getLoggerUrl() {
        byte[] data = targetUrl.getBytes(Charset.forName("UTF-8"));
        // URL_SAFE swaps '+' and '/' for '-' and '_', so the result can sit in a URL without
        // escaping.
        String base64 = Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
        return Uri.parse(String.format(loggerBaseUrl, base64));
    }
}
