/*
 * Chrome client for the web view. It logs JavaScript alerts and prompts at debug level before
 * falling back to the default handling, and it answers geolocation prompts itself.
 */
package app.webview;

import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dordatix.logger.Logger;

public final class WebviewChromeClient extends WebChromeClient {

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        Logger.debug("runWebSettings message:" + message + " result:" + result + " url:" + url);
        return super.onJsAlert(webView, url, message, result);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Every origin is granted geolocation with retain set to false, so the WebView does not
        // remember the grant.
        callback.invoke(origin, true, false);
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        Logger.debug("runWebSettings message:" + message + " result:" + result + " url:" + url + " defaultValue:" + defaultValue + " ,result:" + result);
        return super.onJsPrompt(webView, url, message, defaultValue, result);

    }
}
