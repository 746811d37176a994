/*
 * Abstract fragment that hosts a JavaScript-enabled WebView. A loading/error overlay covers the
 * page while it loads or fails. onViewInflated reads flags and start values from its bundle,
 * builds a WebViewCtrl whose listener drives the overlay, the title and external mail links, and
 * then loads the start URL. handleBackPressed decides between dismissing a help screen, stepping
 * back through web history and closing the screen. The views and webViewCtrl it uses are set in
 * onViewInflated, so it must run after that. Subclasses provide the title display, default URL and
 * title, and how the screen closes.
 */
package com.dordatix.dordatix.nslibrary.common.fragments.dash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dordatix.libraries.base_gui.helpers.ToolBarCtrlBase;
import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.library.oauth.UtilsWeb;
import com.dordatix.library.oauth.WebServiceCtrl;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.R;
import com.dordatix.dordatix.nslibrary.common.web.WebViewCtrl;
import com.dordatix.dordatix.nslibrary.common.web.WebViewCtrlChromeClient;
import com.dordatix.dordatix.nslibrary.common.web.WebViewCtrlClient;

public abstract class ViewWebSettingsFragmentBase extends NAGenericFragmentV2 {

    public           WebViewCtrl   webViewCtrl;
    public           boolean       simpleWebView         = false;
    public           boolean       disableActionBarOnExit = false;
    protected        boolean       fullScreenMode        = false;
    public           boolean       hasPendingState       = false;
    protected        boolean       toolbarEnabled        = false;
    View helpScreenView = null;
    TextView titleTextView;
    View overlayView = null;
    /**
     * new Handler() binds to the looper of the thread that constructs the fragment; error updates
     * posted to it run on that thread.
     */
    Handler handler2 = new Handler();

    public static Animation getFadeOutAnimation() {
        return AnimationUtils.loadAnimation(NABaseApp.getAppContext(), android.R.anim.fade_out);
    }

    public static Animation getFadeInAnimation() {
        return AnimationUtils.loadAnimation(NABaseApp.getAppContext(), android.R.anim.fade_in);
    }

    public ViewWebSettingsFragmentBase() {
        super(Log.getLogger());
    }

    @Override
    public final ToolBarCtrlBase getToolBarCtrl() {

        if (toolBarCtrl == null) {

            // Created lazily on first call and cached in toolBarCtrl, so the navigation listener
            // is attached only once.
            toolBarCtrl = new ToolBarCtrlBase((Toolbar) getRootView().findViewById(R.id.generic_toolbar_instance)) {

            };
            toolBarCtrl.setNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the controller history makes the history check in handleBackPressed
                    // fail. In simple mode the navigation button therefore closes the screen
                    // unless the help screen is visible.
                    if (simpleWebView) {
                        {
                            webViewCtrl.history.clear();
                        }
                    }

                    handleBackPressed();
                }
            });

        }

        return toolBarCtrl;
    }

    @Override
    public final void onViewInflated(View v, Bundle bdl) {
        // Any non-null string under the key turns the flag on, so even the value "false" enables
        // it. The same presence test is used for the other boolean keys below.
        fullScreenMode = bdl == null ? false : bdl.getString("bundle_key_full_screen_mode") == null ? false : true;

            if (UtilsScreen.isTablet(NABaseApp.getAppContext())) {

                // On tablets every touch that reaches the root view closes the screen, and
                // returning true consumes the touch.
                v.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        closeScreen();
                        return true;
                    }
                });
            }

        helpScreenView = getRootView().findViewById(R.id.help_screen);

        overlayView = getRootView().findViewById(R.id.overlay);
        // The overlay starts visible so the first page load stays covered until onPageFinished
        // fades it out.
        overlayView.setVisibility(View.VISIBLE);
        titleTextView = (TextView) getRootView().findViewById(R.id.title_textview);

        final WebView webView = (WebView) v.findViewById(R.id.webview);

        new StringBuilder(" bundle:").append(bdl);
        // Each value is null when there is no bundle. A null start URL or title falls back to
        // getDefaultUrl()/getDefaultTitle(), and a null startPath or block regex is passed on as
        // is.
        String startUrl = bdl == null ? null : bdl.getString("key_start_url");
        String startPath = bdl == null ? null : bdl.getString("bundle_key_diese_url");
        String startTitle = bdl == null ? null : bdl.getString("bundle_key_start_title");
        String pageBlockRegex = bdl == null ? null : bdl.getString("bundle_key_page_block_regex");
        simpleWebView = bdl == null ? false : bdl.getString("bundle_key_simple_web_view") == null ? false : true;
        disableActionBarOnExit = bdl == null ? false : bdl.getString("bundle_key_disable_abar_on_exit") == null ? false : true;
        toolbarEnabled = bdl == null ? false : bdl.getString("bundle_key_enable_toolbar") == null ? false : true;


        // The base URL given to WebViewCtrl depends only on whether the app type reports
        // isThermostat().
        String baseUrl = NABaseApp.getAppType().isThermostat() ? "https://thermostat-app.example" :
                "https://weather-app.example";

        setTitle((startTitle == null ? getDefaultTitle() : startTitle));

        // The token is read from getArguments(), not from bdl.
        String accessToken = getAccessToken();

        WebViewCtrl.WebViewCtrlListener wedViewCtrlListerner = new WebViewCtrl.WebViewCtrlListener(
                new WebViewCtrl.WebViewCtrlListener.RequestsFromConsummerListener() {
                    @Override
                    public final String getCurrentUrl() {
                        // The controller's current-URL request is answered with the subclass's
                        // current title.
                        return getCurrentTitle();
                    }
                }
        ) {

            @Override
            public final void onNavigate(String url) {
                // The title is set to the navigated URL string. handleBackPressed passes
                // WebViewCtrl.START_TITLE through here to reset it.
                setTitle(url);
            }

            @Override
            public final void onPageStarted() {
                // The overlay is only animated when its visibility actually changes, so repeated
                // page starts do not restart the fade.
                if (overlayView != null && overlayView.getVisibility() != View.VISIBLE) {
                    titleTextView.setText(NABaseApp.getResourceCtrl().getLoadingText());
                    overlayView.setAnimation(ViewWebSettingsFragmentBase.getFadeInAnimation());
                    overlayView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onPageFinished() {
                if (overlayView != null && overlayView.getVisibility() != View.INVISIBLE) {
                    overlayView.setAnimation(ViewWebSettingsFragmentBase.getFadeOutAnimation());
                    overlayView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public final void onJsCall(String fname, String prop) {
                showTitleAndUrl(fname, prop);
            }

            @Override
            public final void onMailto(String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                getActivity().startActivity(intent);
            }

            @Override
            public final void onReceivedError(int errorCode, String description) {
                new StringBuilder(" errorCode:").append(errorCode).append(" description:").append(description);
                // Skipped when the fragment is detached from its activity.
                if (getActivity() != null) {

                    handler2.post(new Runnable() {
                        @Override
                        public void run() {

                            // The overlay is made visible so the error text can be seen. It stays
                            // until a later onPageFinished hides it.
                            if (overlayView.getVisibility() != View.VISIBLE) {
                                overlayView.setVisibility(View.VISIBLE);
                            }
                            titleTextView.setText(NABaseApp.getResourceCtrl().getErrorText());
                        }
                    });
                }

            }
        };

        webViewCtrl = new WebViewCtrl(getDefaultTitle(), webView, wedViewCtrlListerner, baseUrl);
        webViewCtrl.accessToken = accessToken;
        String logTag = Log.getTag(4);
        // The CookieSyncManager instance is created before CookieManager is used. Then all WebView
        // cookies are removed before the first page loads.
        CookieSyncManager.createInstance(NABaseApp.getAppContext());
        CookieManager.getInstance().removeAllCookie();
        webViewCtrl.webView.getSettings().setJavaScriptEnabled(true);
        webViewCtrl.webView.getSettings().setUserAgentString(UtilsWeb.getUserAgent(NABaseApp.getAppContext()));
        webViewCtrl.webView.getSettings().setDomStorageEnabled(true);
        webViewCtrl.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webViewCtrl.webView.getSettings().setLightTouchEnabled(true);
        webViewCtrl.webView.getSettings().setLoadsImagesAutomatically(true);
        webViewCtrl.webView.setWebChromeClient(new WebViewCtrlChromeClient(webViewCtrl, logTag));
        // pageBlockRegex may be null when the bundle has no block pattern.
        webViewCtrl.webView.setWebViewClient(new WebViewCtrlClient(webViewCtrl, pageBlockRegex));

        if (!UtilsScreen.isTablet(NABaseApp.getAppContext())) {
            setPosition2(20001);
        }

        // Called for its side effect of creating the toolbar and its navigation listener before
        // the first load.
        getToolBarCtrl();

        webViewCtrl.loadUrl(WebViewCtrl.buildUrl(startUrl == null ? getDefaultUrl() : startUrl, startPath));
    }

    /**
     * Returns the logged-in user's access token unless the arguments carry
     * "bundle_key_disable_token" with any value. For example, with no arguments, null == null
     * gives true and the token is returned.
     */
    public String getAccessToken() {
        Bundle bundle = getArguments();
        boolean accessNeeded = (bundle == null ? null : bundle.getString("bundle_key_disable_token")) == null;
        return accessNeeded ? WebServiceCtrl.getInstance().getUser().accessToken : null;
    }

    /**
     * The checks run in a fixed order: the help screen, then the default title, then web history.
     * Returns true when the back press was handled inside the fragment and false after
     * closeScreen() was called.
     */
    public final boolean handleBackPressed() {

        final String title_left = getCurrentTitle();

        // A null title counts as the default title, so it leads to closeScreen().
        boolean titleIsDefault = title_left == null ? true : title_left.equals(getDefaultTitle());
        new StringBuilder("canGoBack:").append(webViewCtrl.webView.canGoBack())
                .append(", title_left:").append(title_left)
                .append(" ,res_string_ws_apply_view_settings_web_title_check_label:").append(getDefaultTitle())
                .append(" ,labels_are_equals:").append(titleIsDefault)
                .append(" ,title stack size:").append(webViewCtrl.history)
                .append(" ,helpScreenShowed:").append(helpScreenView != null && helpScreenView.getVisibility() == View.VISIBLE);

        boolean isViewVisible = helpScreenView != null && helpScreenView.getVisibility() == View.VISIBLE;

        new StringBuilder(" reason:").append(2)
                .append(" cname:").append((String) null)
                .append(" isViewVisible:").append(isViewVisible);

        if (isViewVisible) {
            helpScreenView.setVisibility(View.GONE);
            // return to the first page and forget the navigation history
            int steps = webViewCtrl.webView.copyBackForwardList().getCurrentIndex();
            if (steps > 0) {
                webViewCtrl.webView.goBackOrForward(-steps);
            }
            webViewCtrl.history.clear();
            webViewCtrl.webView.clearHistory();
            // Resets the title through the same listener used for normal navigation.
            webViewCtrl.listener.onNavigate(WebViewCtrl.START_TITLE);
            return true;
        }

        if (titleIsDefault) {
            closeScreen();
            return false;
        }

        // Both the WebView's own history and the controller's history must be non-empty; either
        // one empty falls through to closing.
        if (webViewCtrl.webView.canGoBack() && (!webViewCtrl.history.isEmpty())) {
            webViewCtrl.goBack();
            return true;
        }

        closeScreen();
        return false;
    }


    /**
     * Called from onJsCall with the function name and property received from page JavaScript.
     */
    public abstract void showTitleAndUrl(String nname, String title);

    /**
     * Receives the start title once and then each navigated URL.
     */
    public abstract void setTitle(String title);

    public abstract String getDefaultUrl();

    public abstract String getDefaultTitle();

    /**
     * Decides in handleBackPressed whether back closes the screen; a value equal to
     * getDefaultTitle() or null closes it.
     */
    public abstract String getCurrentTitle();

    /**
     * Called from back handling and, on tablets, from any touch on the root view.
     */
    public abstract void closeScreen();

}
