package com.dordatix.dordatix.nslibrary.common.web;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client of a WebViewCtrl: "js-frame:" urls are the page's calls to the app, "mailto:"
 * goes to the listener, urls matching the block regex are not loaded, and the page life cycle
 * and errors reach the listener. An unauthorized page refreshes the token (WebViewCtrl.refreshToken).
 */
public class WebViewCtrlClient extends WebViewClient {
	final WebViewCtrl webViewCtrl;
	final String pageBlockRegex;

	public WebViewCtrlClient(final WebViewCtrl webViewCtrl, final String pageBlockRegex) {
		this.webViewCtrl = webViewCtrl;
		this.pageBlockRegex = pageBlockRegex;
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		if (url.startsWith("js-frame:")) {
			webViewCtrl.changedUrl(url);
			return true;
		}
		if (url.startsWith("mailto:")) {
			webViewCtrl.listener.onMailto(url);
			return true;
		}
		if (pageBlockRegex != null && url.matches(pageBlockRegex)) {
			return true;
		}
		webViewCtrl.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		webViewCtrl.loadingErrorOccurred = false;
		webViewCtrl.listener.onPageStarted();
	}

	@Override
	public void onPageFinished(final WebView view, final String url) {
		if (!webViewCtrl.loadingErrorOccurred) {
			webViewCtrl.retriesLeft = 3;
		}
		webViewCtrl.listener.onPageFinished();
	}

	@Override
	public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
		webViewCtrl.loadingErrorOccurred = true;
		if (errorCode == ERROR_AUTHENTICATION && view != null) {
			webViewCtrl.refreshToken(this, failingUrl);
			return;
		}
		webViewCtrl.listener.onReceivedError(errorCode, description);
	}
}
