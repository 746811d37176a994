/*
 * Static helpers for HTTP requests: building the app's user agent from package, platform and
 * device data, cutting the query off a URL, and encoding a string map as a UTF-8 form body. They
 * share no state. Failures in the first two are logged rather than thrown, while encodeParams
 * declares UnsupportedEncodingException.
 */
package com.dordatix.library.oauth;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The UtilsWeb class is a set of functions specific to the web usage.
 */
public class UtilsWeb {
    /**
     * Returns a user agent string
     *
     * @param context The application context
     *
     * @return a user agent string that represents the application, the OS and the device.
     */
    public static String getUserAgent(Context context) {
        // WebSettings.getDefaultUserAgent is available since level 17
        String webUserAgent = "Mozilla/5.0 AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
        String versionCode = "";
        String versionName = "";
        String applicationName = "";
        final String APPLICATION_TYPE = "DordatixApp";
        final String VERSION = "v1";

        // From API 17 the system's default WebView agent replaces the fixed fallback above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            webUserAgent = WebSettings.getDefaultUserAgent(context);

        // Any failure here, including a null nonLocalizedLabel when labelRes is 0, is only logged.
        // Fields not yet set keep their empty strings, so the agent string is still built.
        try
        {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = String.valueOf(packageInfo.versionCode);
            versionName = packageInfo.versionName;

            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int stringId = applicationInfo.labelRes;
            // A labelRes of 0 means the label was given as plain text, so nonLocalizedLabel is
            // used instead of a resource lookup.
            applicationName = stringId==0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
        }
        catch (Exception e)
        {
            com.dordatix.library.utils.log.Log.exception(e);
        }

        // Example: versionCode 42 on Android 9 gives "DordatixApp/v1.42
        // Android(9/<manufacturer>/<model>) <app name> <web agent>".
        String userAgent = new StringBuilder().append(APPLICATION_TYPE)
                .append("/")
                .append(VERSION)
                .append(".")
                .append(versionCode)
                .append(" ")
                .append("Android(")
                .append(Build.VERSION.RELEASE)
                .append("/")
                .append(Build.MANUFACTURER)
                .append("/")
                .append(Build.MODEL)
                .append(")")
                .append(" ")
                .append(applicationName)
                .append(" ")
                .append(webUserAgent).toString();

        return userAgent;
    }

    /**
     * Returns the text before the first '?', so "/api/get?x=1" becomes "/api/get". A URL without
     * '?' is returned whole, and a null URL is logged and gives null.
     */
    public static String stripQuery(String url)
    {
        String stripedUrl = null;
        try {
            stripedUrl = url.split("\\?")[0];
        }
        catch (Exception e)
        {
            com.dordatix.library.utils.log.Log.exception(e);
        }

        return stripedUrl;
    }

    /**
     * Pairs come out in HashMap iteration order, each key and value URL-encoded in UTF-8 (a space
     * becomes '+') and joined by '&'; an empty map gives "". A null value writes no pair, but its
     * separator is still emitted, so {a=1, b=null} iterated in that order gives "a=1&".
     */
    public static String encodeParams(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sbData = new StringBuilder();
        Boolean firstPair = true;
        if (0 < params.size())
        {
            Iterator it = params.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry pair = (Map.Entry)it.next();
                if (firstPair)
                    firstPair = false;
                else
                    sbData.append("&");
                if (null == pair.getValue())
                {
                    new StringBuilder()
                            .append(" ")
                            .append("pair.key:")
                            .append(pair.getKey())
                            .append(" is empty!!! skip parameter ... ");
                }
                else {
                    sbData.append(URLEncoder.encode((String)pair.getKey(),"UTF-8"))
                            .append("=")
                            .append(URLEncoder.encode((String)pair.getValue(),"UTF-8"));
                }
            }
        }
        return sbData.toString();
    }
}
