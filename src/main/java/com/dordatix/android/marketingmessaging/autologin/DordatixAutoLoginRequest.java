package com.dordatix.android.marketingmessaging.autologin;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.dordatix.android.marketingmessaging.R;

import java.nio.charset.Charset;

public class DordatixAutoLoginRequest extends AutoLoginRequest {

    private static final String DORDATIX_LOGGER_CLIENT_ID = "YOUR_LOGGER_CLIENT_ID";

    public DordatixAutoLoginRequest(@NonNull Context context, @StringRes int loggerUrlRes) {
        this(context, Uri.parse(context.getString(loggerUrlRes)));
    }

    public DordatixAutoLoginRequest(@NonNull Context context, @NonNull Uri loggerUrl) {
        // The Uri passed here is stored as the target URL. The logger base always comes from
        // mm_dordatix_logger_url.
        super(loggerUrl.toString(), context.getString(R.string.mm_dordatix_logger_url), DORDATIX_LOGGER_CLIENT_ID);
    }

    @NonNull
    @Override
    public Uri getLoggerUrl() {
        byte[] targetUrlBytes = targetUrl.getBytes(Charset.forName("UTF-8"));
        // URL_SAFE uses '-' and '_' in place of '+' and '/', so the encoded target can sit inside
        // a URL; NO_WRAP keeps the encoder from ending it with a line break.
        String encodedTargetUrl = Base64.encodeToString(targetUrlBytes, Base64.URL_SAFE | Base64.NO_WRAP);

        // loggerBaseUrl is a format string. Its first %s receives the encoded target, and a second
        // placeholder would throw MissingFormatArgumentException.
        return Uri.parse(String.format(loggerBaseUrl, encodedTargetUrl));
    }
}
