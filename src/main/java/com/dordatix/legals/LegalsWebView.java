/*
 * Shows legal pages in a WebView and lets those pages drive the app through js-frame: URLs. The
 * hosting LegalsWebViewActivity is stored as listener and cast back on each callback, so it must
 * be set before pages load. initWebSettings clears cookies, enables scripting and installs the
 * client that intercepts navigation. A stack of titles and a one-shot forced back URL shape how
 * back navigation moves and which title the action bar shows.
 */
package com.dordatix.legals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordatix.logger.Logger;

import legals.web.LegalsWebChromeClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class LegalsWebView extends WebView {

    public static final int ZERO_VALUE = 0;
    public WebViewListener listener;
    public WebViewClient client;
    /**
     * setTitle pushes titles onto this stack, and navigateBack pops one for each step it takes
     * back, showing the popped title in the action bar.
     */
    public final Stack<String> titleStack;
    /**
     * Token refresh budget. Each refreshToken call spends one, so starting from 3 the first two
     * calls ask for auth again and the third reports an error.
     */
    public int refreshRetries;
    /**
     * A URL fragment set by a page's forceBack command. The next navigateBack jumps to the nearest
     * history entry containing it and then clears it.
     */
    public String forceBackUrl;
    public final Handler handler;

    public LegalsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.titleStack = new Stack<>();
        this.forceBackUrl = null;
        this.refreshRetries = 3;
        this.handler = new Handler();
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
    }

    public LegalsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.titleStack = new Stack<>();
        this.forceBackUrl = null;
        this.refreshRetries = 3;
        this.handler = new Handler();
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
    }

    /**
     * The Authorization header is added only when a token is given, and only the header names are
     * logged, not their values.
     */
    public static HashMap buildHeaders(String accessToken) {
        String language = Locale.getDefault().getLanguage();
        HashMap headers = new HashMap();
        headers.put("Accept-Language", language);
        headers.put("Referer", "");
        if (accessToken != null) {
            headers.put("Authorization", "Bearer " + accessToken);
        }

        Logger.debug("loc:" + language);
        Logger.debug("headers: " + headers.keySet());
        return headers;
    }

    /**
     * Reads the argument two positions after the command at index i and URL-decodes it twice. For
     * example, in setTitle:a:b the command at index 0 takes its JSON from index 2. The text "null"
     * gives a null result, and JSON that fails to parse gives an empty object.
     */
    public static JSONObject parseJsonArg(int i, String[] args) throws UnsupportedEncodingException {
        String json = URLDecoder.decode(URLDecoder.decode(args[i + 2], "UTF-8"), "UTF-8");
        if (json != null && !json.equals("null")) {
            try {
                return new JSONObject(json);
            } catch (Exception e) {
                Logger.error(e);
                return new JSONObject();
            }
        }

        return null;
    }

    private void setSettings(String userAgent) {
        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setUserAgentString(userAgent);
        this.getSettings().setDomStorageEnabled(true);
        this.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.getSettings().setLoadsImagesAutomatically(true);
        Logger.info("User agent : " + this.getSettings().getUserAgentString());
    }

    public void setWebViewListener(WebViewListener listener) {
        this.listener = listener;
    }

    private void setWebClient(String blockURLPattern) {
        client = new WebViewClient() {

            // Hides the loading indicator and shows the page. onPageStarted does the reverse, so
            // the WebView stays hidden while a page is loading.
            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.debug("onPageFinished: " + url);
                LegalsWebViewActivity activity = (LegalsWebViewActivity) listener;
                activity.loadingIndicator.setVisibility(View.INVISIBLE);
                activity.webView.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.debug("url: " + url);
                LegalsWebViewActivity activity = (LegalsWebViewActivity) listener;
                activity.webView.setVisibility(View.INVISIBLE);
                activity.loadingIndicator.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String url) {
                Logger.info(" description:" + description);
                LegalsWebView webView = LegalsWebView.this;
                LegalsWebViewActivity activity = (LegalsWebViewActivity) webView.listener;
                // The failing URL is appended to the message, so "timeout" for url u becomes
                // "timeout\n[u]". The view is then stopped, its history, titles and cache are
                // wiped, and a blank page is loaded.
                description = description + "\n[" + url + "]";
                activity.showErrorSnackbar(errorCode, description);
                webView.stopLoading();
                webView.stopLoading();
                webView.clearHistory();
                webView.titleStack.clear();
                webView.clearCache(true);
                webView.loadUrl("about:blank");
            }

            // Returns true for every URL, so the WebView never navigates on its own. A URL
            // matching a non-null block pattern is dropped, and URLs that no branch handles are
            // loaded explicitly in the final branch.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug(url);
                if (blockURLPattern != null && url.matches(blockURLPattern)) {
                    Logger.debug("block load this url ...");
                } else if (url.startsWith("js-frame:")) {
                    int i = LegalsWebView.ZERO_VALUE;
                    LegalsWebView webView = LegalsWebView.this;
                    Logger.debug(" jsCallback:" + url);
                    // Strips the 9-character "js-frame:" prefix and splits the rest on colons.
                    // Each element is tested as a command name, so one URL can carry several
                    // commands, each with its JSON two elements later.
                    String callback = url.substring(9);
                    String[] args = callback.split(":");

                    for (int i1 = 0; i1 < args.length; i1++) {
                        String arg = args[i1];

                        try {
                            JSONObject jsonObject;
                            if (arg.equals("shouldExit")) {
                                Logger.debug(" OnShouldExit");
                                LegalsWebViewActivity activity = (LegalsWebViewActivity) webView.listener;
                                activity.presenter.reset();
                                activity.setResult(Activity.RESULT_OK, new Intent());
                                activity.finish();
                            } else if (arg.equals("shouldGoBack")) {
                                Logger.debug(" onShouldGoBack");
                                webView.navigateBack();
                            } else if (!arg.equals("setTitle") && !arg.equals("changeCurrentTitle")) {
                                if (arg.equals("forceBack")) {
                                    jsonObject = parseJsonArg(i1, args);
                                    webView.setForceBackUrl(jsonObject);
                                } else if (arg.equals("openInBrowser")) {
                                    jsonObject = parseJsonArg(i1, args);
                                    webView.openInBrowser(jsonObject);
                                } else if (arg.equals("needsWifiChange")) {
                                    jsonObject = parseJsonArg(i1, args);
                                    Logger.debug(" on pageCallback call");
                                    // the device id is read but the listener does nothing with it
                                    jsonObject.getString("deviceId");
                                } else if (arg.equals("tokenExpired")) {
                                    // A page reporting an expired token spends one refresh retry.
                                    webView.refreshToken(webView.client);
                                }
                            } else {
                                jsonObject = parseJsonArg(i1, args);
                                Logger.debug("js callback: found title");
                                webView.setTitle(jsonObject.getString("title"));
                            }
                        } catch (UnsupportedEncodingException e) {
                            Logger.error(e);
                        } catch (JSONException e) {
                            Logger.error(e);
                        }
                    }
                } else if (url.startsWith("mailto:")) {
                    Logger.debug("SendMail request");
                    LegalsWebViewActivity activity = (LegalsWebViewActivity) listener;
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else if (url.contains("auth.vendor.example")) {
                    int i2 = LegalsWebView.ZERO_VALUE;
                    refreshToken(this);
                } else {
                    Logger.debug("ordinary url:");
                    LegalsWebView.this.loadUrl(url);
                }

                return true;
            }
        };
        setWebViewClient(client);
    }

    /**
     * Does nothing without back history. With a forced back URL it walks from the current entry
     * toward the oldest, and each entry checked before the match pops one title. For example, with
     * current index 4 and a match at index 1, it checks four entries, pops three titles, sets
     * steps to 3 and calls goBackOrForward(-3). Without a forced URL it pops one title and goes
     * back one page.
     */
    public final void navigateBack() {
        if (canGoBack()) {
            WebBackForwardList webBackForwardList = copyBackForwardList();
            Integer steps = null;
            if (forceBackUrl != null) {
                int current = webBackForwardList.getCurrentIndex();
                for (int i = 0; i <= current; ++i) {
                    if (webBackForwardList.getItemAtIndex(current - i).getUrl().contains(forceBackUrl)) {
                        steps = i;
                        break;
                    } else if (titleStack != null && steps == null && !titleStack.isEmpty()) {
                        String title = titleStack.pop();
                        final LegalsWebViewActivity activity = ((LegalsWebViewActivity) listener);
                        activity.getSupportActionBar().setTitle(title);
                    }
                }

                if (steps != null) {
                    goBackOrForward(steps * -1);
                }

                // The forced URL is used only once. It is cleared even when no entry matched, and
                // in that case no navigation happens.
                forceBackUrl = null;
            } else {
                if (!titleStack.isEmpty()) {
                    String title = titleStack.pop();
                    final LegalsWebViewActivity activity = ((LegalsWebViewActivity) listener);
                    activity.getSupportActionBar().setTitle(title);
                }
                goBack();
            }
        }
    }

    public final void setForceBackUrl(JSONObject jsonObject) throws JSONException {
        Logger.debug("forceBackURL : " + jsonObject.getString("url"));
        forceBackUrl = jsonObject.getString("url");
    }

    public final void openInBrowser(JSONObject jsonObject) throws JSONException {
        // Expects a JSON object with a boolean "exit" and a string "url"; a missing key throws
        // JSONException.
        Boolean exit = jsonObject.getBoolean("exit");
        String urlToOpen = jsonObject.getString("url");
        Logger.debug("openInBrowserURL : " + urlToOpen);
        if (exit) {
            // When exit is true, the activity finishes 100 ms later, after the browser intent
            // below has already been started.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    LegalsWebViewActivity activity = (LegalsWebViewActivity) LegalsWebView.this.listener;
                    activity.presenter.reset();
                    activity.setResult(Activity.RESULT_OK, new Intent());
                    activity.finish();
                }
            }, 100L);
        }

        LegalsWebViewActivity activity = (LegalsWebViewActivity) listener;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToOpen));
        activity.startActivity(intent);
    }

    @SuppressWarnings("WeakerAccess")
    public final void initWebSettings(String userAgent) {
        // Cookies are wiped and flushed first, so each setup starts with no stored cookies.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        setSettings(userAgent);
        setWebChromeClient(new LegalsWebChromeClient());
        setWebClient(null);
        Logger.debug("Web Settings set");
    }

    @SuppressWarnings("WeakerAccess")
    public final void refreshToken(WebViewClient client) {
        --refreshRetries;
        if (refreshRetries > 0) {
            LegalsWebViewActivity activity = (LegalsWebViewActivity) listener;
            activity.presenter.setRequestAuth(true);
        } else {
            // Out of retries: the client's error handler reports code -2 for the current URL,
            // which clears the view and loads a blank page.
            client.onReceivedError(null, -2, "Can't refresh token", getUrl());
        }

    }

    public void setTitle(String title) {
        Logger.debug("setTitle : " + (title != null ? title : "null"));
        // A null title is ignored. Any other title is pushed for navigateBack and shown in the
        // action bar at once.
        if (title != null) {
            titleStack.push(title);
            final LegalsWebViewActivity activity = ((LegalsWebViewActivity) listener);
            activity.getSupportActionBar().setTitle(title);
        }

    }

    public interface WebViewListener {

    }
}
