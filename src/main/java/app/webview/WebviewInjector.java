/*
 * Injection entry point that fills in the dependencies of a WebviewActivity.
 */
package app.webview;

import com.dordatix.base.kit.webview.WebviewActivity;

public interface WebviewInjector {

    void injectActivity(WebviewActivity webviewActivity);
}
