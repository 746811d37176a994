package com.dordatix.dordatix.nslibrary.common.web;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import android.util.Log;

/**
 * Chrome client of a WebViewCtrl's web view: the page's console lines go to the app log under the
 * caller's tag.
 */
public class WebViewCtrlChromeClient extends WebChromeClient {
	final WebViewCtrl webViewCtrl;
	final String logTag;

	public WebViewCtrlChromeClient(final WebViewCtrl webViewCtrl, final String logTag) {
		this.webViewCtrl = webViewCtrl;
		this.logTag = logTag;
	}

	@Override
	public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
		Log.d(logTag, consoleMessage.message() + " (" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
		return true;
	}
}
