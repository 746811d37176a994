/*
 * Contract between the web view screen and its presenter, covering logout, data loading, token
 * handling, view attachment and the user agent.
 */
package app.webview;

import webviewkit.WebviewView;

public interface WebviewPresenter {

    void logout();

    void loadData(boolean z);

    void registerTokenListener();

    void attachView(WebviewView graphView);

    void detach();

    String getUserAgent();
}
