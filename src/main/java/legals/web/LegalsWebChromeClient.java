/*
 * WebChromeClient for the legal web view. It logs JavaScript alerts, prompts and console messages
 * through Logger and keeps the base WebChromeClient handling for each of them. It refuses every
 * geolocation request.
 */
package legals.web;

import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dordatix.logger.Logger;

public final class LegalsWebChromeClient extends WebChromeClient {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

        Logger.log("runWebSettings message:"+message+" result:"+result+" url:"+url);
        // Delegates to the base class, whose default returns false so the WebView shows its own
        // alert dialog.
        return super.onJsAlert(view, url, message, result);

    }
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Denies geolocation to the origin without remembering the choice
        callback.invoke(origin, false, false);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The format arguments fill in the message, its line number and its source ID, in that
        // order.
        Logger.logFormat("%1$s -- From line %2$s of %3$s "
                , consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());

        // The base implementation returns false, leaving the WebView's default console handling in
        // place after this log.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Logger.log("runWebSettings message:"+message+" result:"+result+" url:"+url +" defaultValue:"+defaultValue+" ,result:"+result);
        // Delegates to the base class, so the WebView shows its default prompt dialog.
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
