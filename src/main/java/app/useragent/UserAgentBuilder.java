/*
 * Builds a user agent string from the app's identity and the device's build fields.
 */
package app.useragent;

import android.os.Build;

public final class UserAgentBuilder {
    /**
     * For versionCode 42, package "pkg" and version "1.2", the result is "ExampleApp(pkg/v1.2/42)
     * Android(release/manufacturer/model)". A space separates the two parts.
     */
    public static String buildUserAgent(int versionCode, String packageName, String version) {
        StringBuilder sb = new StringBuilder();
        sb.append("ExampleApp(" + packageName + "/v" + version + "/" + versionCode + ") ");
        sb.append("Android(" + Build.VERSION.RELEASE + "/" + Build.MANUFACTURER + "/");
        sb.append(Build.MODEL);
        sb.append(")");
        return sb.toString();
    }
}
