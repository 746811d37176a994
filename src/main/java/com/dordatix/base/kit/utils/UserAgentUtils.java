package com.dordatix.base.kit.utils;

import android.os.Build;

import com.dordatix.base.kit.App;

public final class UserAgentUtils {

    private UserAgentUtils() {}

    /**
     * Example: "DordatixApp(Name/v1.2/12) Android(9/Maker/Model)". There is no space before the
     * first parenthesis.
     */
    public static String getUserAgent(App app) {
        String userAgent = "DordatixApp";

        //get app name and version and code
        userAgent += "(";
        userAgent += app.appName();
        userAgent += "/";
        userAgent += "v" + app.versionName();
        userAgent += "/";
        userAgent += app.versionCode();
        userAgent += ")";

        //get android version, phone model and brand
        userAgent += " Android(";
        userAgent += Build.VERSION.RELEASE;
        userAgent += "/";
        userAgent += Build.MANUFACTURER;
        userAgent += "/";
        userAgent += Build.MODEL;
        userAgent += ")";

        return userAgent;
    }
}
