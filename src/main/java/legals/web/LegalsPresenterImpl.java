/*
 * Presenter for the legal web-view screen. setRequestAuth registers a SessionCallback with the
 * HomeController, and the callback posts its work to the main thread. That work reads whichever
 * view is attached when it runs. onRetry shows an error on the view, and onFailure2 builds the
 * page URL and loads it, passing the value from currentHome() either as a cookie or through
 * request headers. attachView and detach set and clear the view, so work that runs after detach
 * does nothing.
 */
package legals.web;

import legalsweb.LegalsView;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import api.error.ApiError;

import app.ui4.ErrorCallback;
import app.ui4.HomeController;

import com.dordatix.legals.LegalsWebView;
import com.dordatix.legals.LegalsWebViewActivity;
import com.dordatix.logger.Logger;

import android.webkit.CookieManager;
import android.webkit.WebView;
import android.net.Uri;

public final class LegalsPresenterImpl implements LegalsPresenter {

    public LegalsView view;
    public final HomeController session;
    public final Context context;
    public final Handler mainHandler;

    public LegalsPresenterImpl(Context context, HomeController session) {
        this.session = session;
        this.context = context;

        // Handler on the main looper, so runnables posted from session callbacks on any thread
        // touch views on the UI thread.
        mainHandler =  new Handler(Looper.getMainLooper());
    }

    /**
     * Non-static inner class: it posts through the enclosing presenter's mainHandler, while its
     * runnables reach the presenter through the presenter field.
     */
    public final class SessionCallback implements ErrorCallback {

        public final LegalsPresenterImpl presenter;

        public final class ShowErrorRunnable implements Runnable {
            public final SessionCallback sessionCallback;
            public final ApiError error;

            public ShowErrorRunnable(SessionCallback sessionCallback, ApiError error) {
                this.sessionCallback = sessionCallback;
                this.error = error;
            }

            @Override
            public void run() {
                // The view is read when the runnable runs, not when it is posted, so a detach in
                // between suppresses the update.
                LegalsView legalsView = sessionCallback.presenter.view;
                if (legalsView != null) {
                    // Requires the attached view to be a LegalsWebViewActivity; any other
                    // LegalsView implementation throws ClassCastException here.
                    LegalsWebViewActivity activity = (LegalsWebViewActivity) legalsView;
                    activity.loadingIndicator.setVisibility(View.INVISIBLE);
                    activity.webView.setVisibility(View.VISIBLE);
                    activity.showErrorSnackbar(Integer.valueOf(error.code.code), error.toString());
                }
            }

        }

        public final class LoadPageRunnable implements Runnable {

            public final SessionCallback sessionCallback;

            public LoadPageRunnable(SessionCallback sessionCallback) {
                this.sessionCallback = sessionCallback;
            }

            @Override
            public void run() {
                LegalsView legalsView = sessionCallback.presenter.view;
                if (legalsView != null) {
                    String authToken = sessionCallback.presenter.session.currentHome();
                    LegalsWebViewActivity activity = (LegalsWebViewActivity) legalsView;
                    WebView webView = activity.webView;
                    String title = activity.title;
                    String version = activity.version;
                    String country = activity.country;
                    String url = activity.url;
                    // activity.title is the base URL and activity.url becomes the app_type query
                    // parameter; for example, title "/terms" and url "x" give "/terms?app_type=x".
                    String url2 = Uri.parse(title).buildUpon().appendQueryParameter("app_type", url).build().toString();
                    Logger.log("url:" + url2);
                    // When activity.version is set, it is used as a cookie name with the
                    // currentHome() value as the cookie value, and the headers are built with
                    // null; otherwise that value goes to buildHeaders instead.
                    if (version != null) {
                        if (country == null) {
                            // With no activity.country, the cookie is set for the page URL itself.
                            country = url2;
                        }
                        CookieManager.getInstance().setCookie(country, version + "=" + authToken);
                        webView.loadUrl(url2, LegalsWebView.buildHeaders(null));
                        return;
                    }
                    webView.loadUrl(url2, LegalsWebView.buildHeaders(authToken));
                }
            }

        }

        public SessionCallback(LegalsPresenterImpl presenter) {
            this.presenter = presenter;
        }

        @Override
        public boolean onRetry(ApiError apiError, boolean retry) {
            // The error display is posted to the main handler so that the view work runs on the UI
            // thread.
            mainHandler.post(new ShowErrorRunnable(this, apiError));
            return true;
        }

        @Override
        public void onFailure2() {
            mainHandler.post(new LoadPageRunnable(this));
        }
    }

    @Override
    public String buildUserAgent(String appId) {

        // Result has the shape prefix(appId/vName/code) Android(release/manufacturer/model); for
        // example, appId "a", versionName "1.2", versionCode 5, release "14", manufacturer "M" and
        // model "X" give "...(a/v1.2/5) Android(14/M/X)".
        StringBuilder sb = new StringBuilder();
        sb.append("DordatixApp(");
        sb.append(appId);

        PackageInfo pInfo = null;
        String versionName = "";
        int versionCode = 0;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
             Logger.logException(e);
        }

        sb.append("/v");
        sb.append(versionName);
        sb.append("/");
        sb.append(versionCode);

        sb.append(") Android(");
        sb.append(Build.VERSION.RELEASE);
        sb.append("/");
        sb.append(Build.MANUFACTURER);
        sb.append("/");
        sb.append(Build.MODEL);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void attachView(LegalsView view) {
        this.view = view;
    }

    /**
     * Does nothing: the view and any registered callback are left as they are.
     */
    @Override
    public void reset() {

    }

    @Override
    public void setRequestAuth(boolean z) {
        // A new callback is created on every call; true registers it through onSuccessHandler and
        // false through onErrorHandler.
        SessionCallback callback = new SessionCallback(this);
        if (z) {
            session.onSuccessHandler(callback);
        } else {
            session.onErrorHandler(callback);
        }
    }

    @Override
    public void detach() {
        // Clearing the view makes runnables already posted skip their work, because each one
        // checks for null when it runs.
        view = null;
    }
}
