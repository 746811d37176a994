/*
 * Subclasses WebView to set up JavaScript, storage, dark rendering and a page client, then turns
 * navigations to "js-frame:" URLs into actions on the hosting WebviewActivity.
 * shouldOverrideUrlLoading splits such a URL on colons, matches each element against known method
 * names, and reads that method's argument two elements later through decodeArgument and
 * getJsonValue. Callbacks share state across calls: currentUrl feeds the blacklist check,
 * titleStack gains titles from setTitle and loses them when going back, forceBackUrl is set by
 * forceBack and consumed by shouldGoBack, and retryCount limits token refreshes. Set the listener
 * to a WebviewActivity and call configure before loading pages, since most handlers cast the
 * listener.
 */
package com.dordatix.base.kit.webview

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.webview.WebviewChromeClient
import com.google.android.material.snackbar.Snackbar
import com.dordatix.logger.Logger
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale
import java.util.Stack
import app.locale.LocaleUtils2
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import org.json.JSONObject

/**
 * Both constructors run initWebView, so dark-mode settings and mainHandler are ready before
 * configure or any page load.
 */
class DordatixWebview : WebView {
    /**
     * Assigned in initWebView and used only to post an ActivityFinisher built with this view 100
     * ms after an openInBrowser callback whose JSON has exit set to true.
     */
    lateinit var mainHandler: Handler

    /**
     * Handlers cast this with "as WebviewActivity". If it is null or another implementation when a
     * page event arrives, that cast throws.
     */
    @JvmField
    var listener: WebviewListener? = null
    /**
     * Consulted only for split URL elements that match no built-in method name. While null, such
     * elements are ignored.
     */
    private var customCallbacks: List<WebviewCustomCallback>? = null

    /**
     * Updated in both onPageStarted and onPageFinished. isBlackListedHost reads its host.
     */
    private var currentUrl: String? = null
    /**
     * Receives a title on each setTitle or changeCurrentTitle callback. shouldGoBack pops titles
     * from it, and onReceivedError clears it.
     */
    private val titleStack: Stack<String> = Stack()

    /**
     * Holds a substring that shouldGoBack searches for in older history entries. It is reset to
     * null after each shouldGoBack that has history to go back to.
     */
    private var forceBackUrl: String? = null
    /**
     * Decremented before it is tested, so from 3 the first two tokenExpired calls re-register the
     * token listener (3→2, 2→1) and the third (1→0) goes to the error path.
     */
    private var retryCount = 3
    /**
     * Entries are matched as substrings of the current host. addAll appends, so repeated calls
     * accumulate entries and keep duplicates.
     */
    private val blackListedDomains = ArrayList<String>()

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        initWebView()
    }

    constructor(context: Context?, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initWebView()
    }

    /**
     * Sets the darkening strategy before the on/off switch, and each step runs only when the
     * installed WebView reports that feature. With neither feature, only the handler is created.
     */
    fun initWebView() {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
            WebSettingsCompat.setForceDarkStrategy(settings, WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY)
        }

        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            // Dark rendering of the web content follows the system night mode
            if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
                WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_OFF)
            } else {
                WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
            }
        }

        // Handler bound to the looper of the thread creating the view
        mainHandler = Handler()
    }

    /**
     * Removes every cookie from the app-wide CookieManager and flushes, so a page loaded after
     * this call starts without cookies. Passing null to setWebClient means no URL is blocked by
     * the local-devices check.
     */
    fun configure(userAgent: String?) {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        setSettings(userAgent)
        setWebChromeClient(WebviewChromeClient())
        setWebClient(null)
        Logger.info("Web Settings set")
    }

    /**
     * Nothing removes entries. Call this before the pages whose callbacks should be suppressed.
     */
    fun setJsBlackListedDomains(domains: List<String>) {
        blackListedDomains.addAll(domains)
    }

    fun setCustomCallbacks(callbacks: List<WebviewCustomCallback>?) {
        customCallbacks = callbacks
    }

    fun setWebViewListener(webViewListener: WebviewListener?) {
        listener = webViewListener
    }

    /**
     * A null userAgent makes WebView use its default user-agent string.
     */
    private fun setSettings(userAgent: String?) {
        settings.javaScriptEnabled = true
        settings.userAgentString = userAgent
        settings.domStorageEnabled = true
        // Lets page scripts open windows; the WebviewChromeClient set in configure handles them.
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadsImagesAutomatically = true
    }

    /**
     * Builds the client for every page event. When localDevicesRegex is non-null, URLs that fully
     * match it are neither loaded nor handled.
     */
    private fun setWebClient(localDevicesRegex: String?) {
        webViewClient = object : WebViewClient() {
            // Hides the page and shows the loading indicator at every navigation. The page is
            // shown again only by showWebView, through the onPageLoaded callback or onPageFinished
            // on a blacklisted host.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                Logger.info("url: $url")
                currentUrl = url
                val activity = listener as WebviewActivity
                activity.loadingIndicator.visibility = View.VISIBLE
                activity.webView.visibility = View.INVISIBLE
                super.onPageStarted(view, url, favicon)
            }

            // Pages on blacklisted hosts cannot deliver js-frame callbacks, including
            // onPageLoaded, so showing the view here is how they become visible.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                currentUrl = url
                val isBlackListedHost = isBlackListedHost()
                if (isBlackListedHost) {
                    (listener as WebviewActivity).showWebView()
                }
            }

            // Reached both from WebView and directly from the tokenExpired handler with a null
            // view. Either way the user sees a Snackbar, for example "-2 -> Can't refresh token",
            // and the view resets its history, title stack and cache, including disk files, before
            // loading about:blank.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                Logger.error(" description:$description")
                val activity = listener as WebviewActivity
                Snackbar.make(
                    activity.webView,
                    "$errorCode -> $description",
                    Snackbar.LENGTH_LONG
                )
                    .show()
                stopLoading()
                stopLoading()
                clearHistory()
                titleStack.clear()
                clearCache(true)
                loadUrl("about:blank")
            }

            // Returns true on every path, so WebView never follows a link by itself. Ordinary URLs
            // are reloaded through loadUrl and pass through onPageStarted again.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Logger.info(url)
                // String.matches needs the whole URL to match the regex, not just a part of it.
                if (localDevicesRegex == null || !url.matches(localDevicesRegex.toRegex())) {
                    if (url.startsWith("js-frame:") && !isBlackListedHost()) {
                        Logger.info(" jsCallback:$url")
                        // Same splitting as java.lang.String.split: trailing empty parts are dropped
                        val methods = url.substring(9).split(":").dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        // Every element is compared, including argument elements. An argument
                        // equal to a method name would also run that method, and other unmatched
                        // elements go to the custom callbacks.
                        for (i in methods.indices) {
                            when (methods[i]) {
                                "setTitle", "changeCurrentTitle" -> {
                                    // setTitle and changeCurrentTitle push the title so going back
                                    // can restore it. updateTitle only replaces the toolbar text.
                                    handleTitleCallback(methods, i, true)
                                }
                                "updateTitle" -> {
                                    handleTitleCallback(methods, i, false)
                                }
                                "forceBack" -> try {
                                    Logger.info("forceBackURL : " + getJsonValue(decodeArgument(i, methods), "url"))
                                    // If the argument has no "url" key or is not JSON,
                                    // getJsonValue returns null and any pending back target is
                                    // cleared.
                                    forceBackUrl = getJsonValue(decodeArgument(i, methods), "url")
                                } catch (e: UnsupportedEncodingException) {
                                    Logger.exception(e)
                                }
                                "openInBrowser" -> try {
                                    val callback = decodeArgument(i, methods)
                                    var jsonObject: JSONObject? = null
                                    // The literal text "null" is treated as no argument and is not
                                    // parsed.
                                    if (callback != "null") {
                                        try {
                                            jsonObject = JSONObject(callback)
                                        } catch (e: Exception) {
                                            Logger.exception(e)
                                        }
                                    }
                                    // Stays null, and so does not finish, unless the JSON has an
                                    // "exit" key that getBoolean accepts as true.
                                    var exit: Boolean? = null
                                    if (jsonObject != null && jsonObject.has("exit")) {
                                        try {
                                            exit = jsonObject.getBoolean("exit")
                                        } catch (e: Exception) {
                                            Logger.exception(e)
                                        }
                                    }
                                    Logger.info("openInBrowserURL : " + getJsonValue(decodeArgument(i, methods), "url"))
                                    val openURL = getJsonValue(decodeArgument(i, methods), "url")
                                    if (exit == true) {
                                        // Posting the finisher with a delay lets startActivity
                                        // below run first, within this call.
                                        mainHandler.postDelayed(ActivityFinisher(this@DordatixWebview), 100)
                                    }
                                    val activity = listener as WebviewActivity
                                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(openURL)))
                                } catch (e: UnsupportedEncodingException) {
                                    Logger.exception(e)
                                }
                                "shareIt" -> {
                                    Logger.info("js callback: found shareIt")
                                    try {
                                        // The title is used as decoded once, but the text is
                                        // URL-decoded a second time. For example, a raw "%2520"
                                        // becomes "%20" in the JSON and then a space.
                                        val title = getJsonValue(decodeArgument(i, methods), "title")
                                        val text = URLDecoder.decode(
                                            getJsonValue(decodeArgument(i, methods), "text"),
                                            "UTF-8"
                                        )
                                        (listener as WebviewActivity).shareText(title, text)
                                    } catch (e: UnsupportedEncodingException) {
                                        Logger.exception(e)
                                    }
                                }
                                "needsWifiChange" -> {
                                    Logger.info(" on pageCallback call")
                                    try {
                                        val deviceId = getJsonValue(
                                            decodeArgument(
                                                i,
                                                methods
                                            ), "deviceId"
                                        )
                                    } catch (e: Exception) {
                                        Logger.exception(e)
                                    }
                                }
                                "logout" -> {
                                    // Delegates to the activity's presenter; the view keeps its
                                    // own state.
                                    Logger.info(" OnLogout")
                                    (listener as WebviewActivity).presenter.logout()
                                }
                                "shouldExit" -> {
                                    Logger.info(" OnShouldExit")
                                    (listener as WebviewActivity).finish()
                                }
                                "shouldGoBack" -> {
                                    Logger.info(" onShouldGoBack")
                                    // When there is no history to go back to, nothing happens, and
                                    // the title stack and forceBackUrl stay as they are.
                                    if (canGoBack()) {
                                        val history = copyBackForwardList()
                                        val foundForceBackUrl = forceBackUrl
                                        // This is the same stack object, not a copy, so pops here
                                        // remove titles from titleStack.
                                        val foundTitle = titleStack
                                        if (foundForceBackUrl != null) {
                                            /*
                                                    look for item to go back to
                                                    compute index to do a "goBackOrForward" after
                                                     */
                                            var i = 0
                                            var foundItem: Int? = null
                                            // Walks from the current entry backwards, popping one
                                            // title for each entry that does not match. For
                                            // history [A, B, C, D] at index 3 with forceBackUrl
                                            // "B", it pops at D and at C, matches B at i=2, then
                                            // goBackOrForward(-2) lands on B.
                                            while (i <= history.currentIndex && foundItem == null) {
                                                val item =
                                                    history.getItemAtIndex(history.currentIndex - i)
                                                if (i > 0 && item.url.contains(foundForceBackUrl)) {
                                                    foundItem = i
                                                } else if (foundTitle != null && foundItem == null && !foundTitle.isEmpty()) {
                                                    val title = foundTitle.pop()
                                                    (listener as WebviewActivity).toolbar.title =
                                                        title
                                                }
                                                i++
                                            }
                                            // With no match, titles have still been popped but the
                                            // page stays where it is.
                                            if (foundItem != null) {
                                                goBackOrForward(-1 * foundItem)
                                            }
                                            forceBackUrl = null
                                        } else {
                                            // Without a forceBack target, going back one entry
                                            // pops one title.
                                            if (!foundTitle.isEmpty()) {
                                                val title = foundTitle.pop()
                                                (listener as WebviewActivity).toolbar.title = title
                                            }
                                            goBack()
                                        }
                                    }
                                }
                                "tokenExpired" -> {
                                    Logger.info(" onTokenExpired")
                                    // Each tokenExpired callback uses up one try. Nothing shown
                                    // here resets the count.
                                    retryCount -= 1
                                    if (retryCount > 0) {
                                        (listener as WebviewActivity).presenter.registerTokenListener()
                                    } else {
                                        // Calls the error handler directly so a failed refresh
                                        // resets the view the same way a load error does.
                                        onReceivedError(
                                            null,
                                            WebViewClient.ERROR_HOST_LOOKUP,
                                            "Can't refresh token",
                                            url
                                        )
                                    }
                                }
                                "didUpdateUserData" -> {
                                    // isLoading and the flag passed to loadData are the only
                                    // differences from didUpdateUserDataAndExit.
                                    Logger.info(" onUpdateUserData")
                                    (listener as WebviewActivity).isLoading = false
                                    (listener as WebviewActivity).presenter.loadData(false)
                                }
                                "didUpdateUserDataAndExit" -> {
                                    (listener as WebviewActivity).isLoading = true
                                    (listener as WebviewActivity).presenter.loadData(true)
                                }
                                "onPageLoaded" -> {
                                    // For non-blacklisted pages, this callback is the only path
                                    // shown that makes the page visible again after onPageStarted.
                                    Logger.info(" onPageLoaded")
                                    (listener as WebviewActivity).showWebView()
                                }
                                "enableBack" -> {
                                    Logger.info(" onEnableBack")
                                    val activity = listener as WebviewActivity
                                    // parseBooleanArgument returns null only on an encoding
                                    // failure. A missing or non-"true" value gives false, which
                                    // still disables back navigation.
                                    parseBooleanArgument(i, methods)?.let {
                                        activity.navigationEnabled = it
                                        activity.supportActionBar?.setDisplayHomeAsUpEnabled(it)
                                    }
                                }
                                "enableClose" -> {
                                    Logger.info(" onEnableClose")
                                    val activity = listener as WebviewActivity
                                    // The let block returns Unit, so the fallback below runs only
                                    // when parseBooleanArgument returns null.
                                    parseBooleanArgument(i, methods)?.let {
                                        activity.closeMenuItem.isVisible = it
                                        activity.closeMenuItem.isEnabled = it
                                    } ?: run {
                                        // by default disable icon.
                                        activity.closeMenuItem.isVisible = false
                                        activity.closeMenuItem.isEnabled = false
                                    }
                                }
                                else -> {
                                    // The callback list is checked only when a list is set. If
                                    // nothing matches, the element is ignored.
                                    customCallbacks?.let { callbacks ->
                                        // only the first matching callback is handled
                                        val customCallback = callbacks.firstOrNull {
                                            // Never matches while listener is null, so the cast
                                            // further down gets a listener.
                                            methods[i] == it.jsCallback && listener != null
                                        }
                                        if (customCallback != null) {
                                            Logger.infoFormat("Custom callback found : %s", customCallback.jsCallback)
                                            // The exit flag comes from the registered callback,
                                            // not from the page's argument.
                                            val exit = customCallback.shouldExit

                                            Logger.verbose("Parsing custom callback JSON object")
                                            var callbackResult: String? = null
                                            // decodeArgument can also throw when the argument
                                            // element is missing or badly escaped; here any such
                                            // failure leaves the result null.
                                            try {
                                                callbackResult =
                                                    decodeArgument(i, methods)
                                            } catch (err: Exception) {
                                                Logger.error("Error while parsing object: $err")
                                            }

                                            // The new callback object carries the decoded argument
                                            // text, or null if decoding failed, to receivers.
                                            val res = if (callbackResult == null) {
                                                WebviewCustomCallback(
                                                    customCallback.jsCallback,
                                                    null,
                                                    exit
                                                )
                                            } else {
                                                WebviewCustomCallback(
                                                    customCallback.jsCallback,
                                                    callbackResult,
                                                    exit
                                                )
                                            }
                                            val activity = listener as WebviewActivity
                                            Logger.info("Send custom callback $res")
                                            val intent = Intent()
                                            // Receivers must listen for this action. On API 33 and
                                            // above it goes out as a package-restricted app
                                            // broadcast, and below that through
                                            // LocalBroadcastManager, so registration has to match
                                            // the API level.
                                            intent.action = "com.dordatix.webview.customcallback"
                                            intent.setPackage(activity.packageName)
                                            // Putting res in the extra requires
                                            // WebviewCustomCallback to be Parcelable or
                                            // Serializable.
                                            intent.putExtra("EXTRA_CALLBACK", res)
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                activity.sendBroadcast(intent)
                                            } else {
                                                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
                                            }
                                            // Finishes only after the broadcast has been sent.
                                            if (res.shouldExit) {
                                                activity.finish()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (url.startsWith("mailto:")) {
                        Logger.info("SendMail request")
                        val activity = listener as WebviewActivity
                        val sendIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // The new-task flag lets the mail app start as its own task.
                        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(sendIntent)
                    } else if (url.startsWith("tel:")) {
                        Logger.info("Dial Phone request")
                        val activity = listener as WebviewActivity
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    } else {
                        Logger.info("ordinary url:")
                        // The link reloads inside this view, so the client runs again for the new
                        // page.
                        loadUrl(url)
                    }
                } else {
                    Logger.info("block load this url ...")
                }
                // Also returned for blocked URLs, so they are dropped, not loaded by WebView.
                return true
            }
        }
    }

    /**
     * decodeArgument can also throw exceptions other than UnsupportedEncodingException when the
     * argument element is absent or malformed; this catch does not handle those.
     */
    fun handleTitleCallback(params: Array<String>, index: Int, shouldAdd: Boolean) {
        Logger.info("js callback: found title")
        try {
            val title = getJsonValue(decodeArgument(index, params), "title")
            applyTitle(title, shouldAdd)
        } catch (e: UnsupportedEncodingException) {
            Logger.exception(e)
        }
    }

    /**
     * A null title changes neither the stack nor the toolbar.
     */
    fun applyTitle(title: String?, shouldAdd: Boolean) {
        Logger.info("setTitle : $title")
        title?.let {
            if (shouldAdd) {
                // save the title to the stack
                titleStack.push(it)
            }
            (listener as WebviewActivity).toolbar.title = it
        }
    }

    /**
     * Uses substring matching, so the entry "example.com" matches "shop.example.com" and also
     * "myexample.com". It returns false when currentUrl is null or has no host.
     */
    private fun isBlackListedHost(): Boolean {
        currentUrl?.let {
            Uri.parse(it).host?.let { host ->
                for (domain in blackListedDomains) {
                    if (host.contains(domain)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Declares no members. Handlers rely on the listener being a WebviewActivity, not on this
     * interface.
     */
    interface WebviewListener {
    }

    companion object {
        /**
         * Needs methods to hold at least index+3 elements; otherwise the array access throws. It
         * decodes "+" as a space and "%XX" escapes as UTF-8.
         */
        fun decodeArgument(index: Int, methods: Array<String>): String {
            return URLDecoder.decode(methods[index + 2], "UTF-8")
        }

        /**
         * Builds the request headers. With a null token, the headers carry no Authorization entry.
         */
        fun buildHeaders(token: String?): HashMap<String, String> {
            val headers = HashMap<String, String>()

            val locale = Locale.getDefault()

            // Only the language is sent
            val loc = with(LocaleUtils2) { locale.withoutExtensions() }.language
            Logger.info("loc:$loc")
            headers["Accept-Language"] = loc

            headers["Referer"] = ""

            // The authorization header will be writen only if we have set up an accessToken.
            token?.let {
                // A token "abc" becomes "Bearer abc".
                headers["Authorization"] = "Bearer $it"
            }
            // Logs only the header names, so the token value is not written to the log.
            Logger.info("headers: ${headers.keys}")
            return headers
        }

        /**
         * Returns null for null input, the text "null", invalid JSON, or a missing key. getString
         * turns non-string values into text, so JSON true becomes "true".
         */
        fun getJsonValue(rawJSON: String?, key: String?): String? {
            var jObjc: JSONObject? = null
            if (rawJSON != null && rawJSON != "null") {
                try {
                    jObjc = JSONObject(rawJSON)
                } catch (e: Exception) {
                    Logger.exception(e)
                }
            }
            var value: String? = null
            if (jObjc?.has(key) == true) {
                try {
                    value = jObjc.getString(key)
                } catch (e: Exception) {
                    Logger.exception(e)
                }
            }
            return value
        }

        /**
         * java.lang.Boolean.parseBoolean gives true only for "true" in any letter case, and false
         * for null or any other text. So a null result here means the decoding failed.
         */
        fun parseBooleanArgument(index: Int, methods: Array<String>): Boolean? {
            return try {
                java.lang.Boolean.parseBoolean(getJsonValue(decodeArgument(index, methods), "value"))
            } catch (e: UnsupportedEncodingException) {
                Logger.exception(e)
                null
            }
        }
    }
}
