/*
 * Callback that receives a HomeFeed once a result is ready.
 */
package app.home.settings;

public interface HomeResultCallback {
    void onResult(HomeFeed feed);
}
