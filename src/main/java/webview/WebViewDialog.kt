package webview

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui4.HomeController

/**
 * Shows a web page (the help centre, a support article) in a dialog over the activity. Links
 * open inside the dialog.
 */
class WebViewDialog(activity: Activity, val authManager: HomeController, val url: String) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(context)
        webView.webViewClient = WebViewClient()
        setContentView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webView.loadUrl(url)
    }
}
